/*
 * View binding whose only member is a FrameLayout root, held in rootView and returned as-is by
 * getRoot.
 */
package com.dorvirex.search.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ModuleSearchTopicListItemBinding implements ViewBinding {
    @NonNull
    private FrameLayout rootView;

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

}
