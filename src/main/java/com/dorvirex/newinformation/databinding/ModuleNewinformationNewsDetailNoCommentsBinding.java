/*
 * ViewBinding for the news detail without comments; getRoot returns its SmartRefreshLayout root,
 * the only view this class holds.
 */
package com.dorvirex.newinformation.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ModuleNewinformationNewsDetailNoCommentsBinding implements ViewBinding {
    @NonNull
    private SmartRefreshLayout root;

    @NonNull
    @Override
    public SmartRefreshLayout getRoot() {
        return root;
    }
}
