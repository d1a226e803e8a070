/*
 * Exposes the root FrameLayout of this empty-state layout through ViewBinding's getRoot, returning
 * the stored private field.
 */
package com.dorvirex.my.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ModuleMyQuestionNoDataBinding implements ViewBinding {
  @NonNull
  private FrameLayout rootView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
