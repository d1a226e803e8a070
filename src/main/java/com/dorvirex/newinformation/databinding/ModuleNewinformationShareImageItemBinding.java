/*
 * ViewBinding for a share image item; getRoot returns its FrameLayout root, the only view this
 * class holds.
 */
package com.dorvirex.newinformation.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ModuleNewinformationShareImageItemBinding implements ViewBinding {
    @NonNull
    private FrameLayout root;

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return root;
    }
}
