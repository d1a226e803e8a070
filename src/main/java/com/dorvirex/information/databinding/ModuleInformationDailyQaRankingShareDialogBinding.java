/*
 * Implements ViewBinding for a layout rooted at a NestedScrollView, returning the rootView field
 * from getRoot with that scrolling type.
 */
package com.dorvirex.information.databinding;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

public final class ModuleInformationDailyQaRankingShareDialogBinding implements ViewBinding {
  @NonNull
  private NestedScrollView rootView;

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }
}
