/*
 * Implements ViewBinding for a layout rooted at a CoordinatorLayout, and getRoot returns the
 * rootView field with that type.
 */
package com.dorvirex.information.databinding;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

public final class ModuleInformationDialogAdmireListBinding implements ViewBinding {
  @NonNull
  private CoordinatorLayout rootView;

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }
}
