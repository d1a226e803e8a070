/*
 * Binding for a layout rooted in a LinearLayout; getRoot narrows ViewBinding's return type to that
 * class.
 */
package com.dorvirex.question.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ModuleQuestionQsDetailHeaderBinding implements ViewBinding {
    @NonNull private LinearLayout root;
    @NonNull @Override public LinearLayout getRoot() { return root; }
}
