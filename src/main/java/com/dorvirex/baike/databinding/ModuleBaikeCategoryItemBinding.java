/*
 * ViewBinding exposing a LinearLayout as its root; getRoot narrows the return type so callers get
 * LinearLayout directly.
 */
package com.dorvirex.baike.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ModuleBaikeCategoryItemBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
