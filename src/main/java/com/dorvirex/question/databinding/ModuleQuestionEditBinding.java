/*
 * Binding whose root is a NestedScrollView, returned by getRoot as that type rather than plain
 * View.
 */
package com.dorvirex.question.databinding;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

public final class ModuleQuestionEditBinding implements ViewBinding {
    @NonNull private NestedScrollView root;
    @NonNull @Override public NestedScrollView getRoot() { return root; }
}
