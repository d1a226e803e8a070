/*
 * Exposes the root NestedScrollView of this dialog layout through the ViewBinding getRoot
 * contract, returning the stored private field.
 */
package com.dorvirex.my.databinding;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

public final class ModuleMySignShareDialogBinding implements ViewBinding {
  @NonNull
  private NestedScrollView rootView;

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }
}
