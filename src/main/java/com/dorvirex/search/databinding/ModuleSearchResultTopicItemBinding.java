/*
 * View binding whose only member is a ConstraintLayout root, held in rootView and returned as-is
 * by getRoot.
 */
package com.dorvirex.search.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ModuleSearchResultTopicItemBinding implements ViewBinding {
    @NonNull
    private ConstraintLayout rootView;

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

}
