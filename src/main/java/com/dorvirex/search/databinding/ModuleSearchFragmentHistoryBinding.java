/*
 * View binding whose only member is a NestedScrollView root, held in rootView and returned as-is
 * by getRoot.
 */
package com.dorvirex.search.databinding;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

public final class ModuleSearchFragmentHistoryBinding implements ViewBinding {
    @NonNull
    private NestedScrollView rootView;

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

}
