/*
 * A view binding whose getRoot returns the LinearLayout held in rootView; it declares no child
 * view fields.
 */
package com.dorvirex.user.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ModuleUserActivityPasswordResetBinding implements ViewBinding {

    /**
     * The root view of this view binding.
     */
    @NonNull
    private LinearLayout rootView;

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

}
