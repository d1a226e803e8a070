/*
 * Binding for a layout rooted in a FrameLayout; getRoot narrows ViewBinding's return type to that
 * class.
 */
package com.dorvirex.question.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ModuleQuestionGuideDialogBinding implements ViewBinding {
    @NonNull private FrameLayout root;
    @NonNull @Override public FrameLayout getRoot() { return root; }
}
