/*
 * ViewBinding for the comment list fragment; getRoot returns its RecyclerView root, the only view
 * this class holds.
 */
package com.dorvirex.newinformation.databinding;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ModuleNewinformationFragmentCommentListBinding implements ViewBinding {
    @NonNull
    private RecyclerView root;

    @NonNull
    @Override
    public RecyclerView getRoot() {
        return root;
    }
}
