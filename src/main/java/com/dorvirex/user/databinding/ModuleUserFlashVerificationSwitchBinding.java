/*
 * A view binding whose root is a RelativeLayout; getRoot returns the rootView field, and the class
 * declares no child view fields.
 */
package com.dorvirex.user.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ModuleUserFlashVerificationSwitchBinding implements ViewBinding {

    /**
     * The root view of this view binding.
     */
    @NonNull
    private RelativeLayout rootView;

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

}
