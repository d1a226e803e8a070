/*
 * View binding whose only member is a LinearLayout root, held in rootView and returned as-is by
 * getRoot.
 */
package com.dorvirex.search.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ModuleSearchArticleItem2Binding implements ViewBinding {
    @NonNull
    private LinearLayout rootView;

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

}
