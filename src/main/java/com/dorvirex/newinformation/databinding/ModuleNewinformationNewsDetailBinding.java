/*
 * ViewBinding for the news detail layout; getRoot returns its LinearLayout root, the only view
 * this class holds.
 */
package com.dorvirex.newinformation.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ModuleNewinformationNewsDetailBinding implements ViewBinding {
    @NonNull
    private LinearLayout root;

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
