/*
 * Stores a CoordinatorLayout layout root and returns it from getRoot, satisfying ViewBinding's
 * single required method.
 */
package com.dorvirex.market.databinding;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

public final class ModuleMarketPairDetailsBinding implements ViewBinding {
  @NonNull
  private CoordinatorLayout rootView;

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

}
