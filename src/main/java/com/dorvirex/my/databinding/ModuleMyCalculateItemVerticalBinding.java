/*
 * Exposes the root ConstraintLayout of this item layout through the ViewBinding getRoot contract,
 * returning the stored private field unchanged.
 */
package com.dorvirex.my.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ModuleMyCalculateItemVerticalBinding implements ViewBinding {
  @NonNull
  private ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
