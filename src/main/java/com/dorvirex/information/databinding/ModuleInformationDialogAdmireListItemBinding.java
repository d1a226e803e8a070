/*
 * Implements ViewBinding for a ConstraintLayout-rooted list item layout, and getRoot returns the
 * rootView field as a ConstraintLayout.
 */
package com.dorvirex.information.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ModuleInformationDialogAdmireListItemBinding implements ViewBinding {
  @NonNull
  private ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
