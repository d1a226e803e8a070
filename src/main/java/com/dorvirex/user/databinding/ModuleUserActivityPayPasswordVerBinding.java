/*
 * A view binding whose root is a NestedScrollView rather than a LinearLayout; getRoot returns the
 * rootView field, and the class has no child view fields.
 */
package com.dorvirex.user.databinding;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

public final class ModuleUserActivityPayPasswordVerBinding implements ViewBinding {

    /**
     * The root view of this view binding.
     */
    @NonNull
    private NestedScrollView rootView;

    @NonNull
    @Override
    public NestedScrollView getRoot() {
        return rootView;
    }

}
