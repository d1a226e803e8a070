/*
 * ViewBinding for the second news list layout; getRoot returns its CoordinatorLayout root, the
 * only view this class holds.
 */
package com.dorvirex.newinformation.databinding;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

public final class ModuleNewinformationNewsListV2Binding implements ViewBinding {
    @NonNull
    private CoordinatorLayout root;

    @NonNull
    @Override
    public CoordinatorLayout getRoot() {
        return root;
    }
}
