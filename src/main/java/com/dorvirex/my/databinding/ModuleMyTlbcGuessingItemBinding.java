/*
 * Exposes the FrameLayout root of a layout binding through getRoot, as ViewBinding requires. It
 * binds no child views.
 */
package com.dorvirex.my.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ModuleMyTlbcGuessingItemBinding implements ViewBinding {
  @NonNull
  private FrameLayout rootView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
