/*
 * Keeps a NestedScrollView root and returns it through getRoot, so callers of ViewBinding's only
 * method need no cast.
 */
package com.dorvirex.market.databinding;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

public final class ModuleMarketFragmentPairTransactionBinding implements ViewBinding {
  @NonNull
  private NestedScrollView rootView;

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

}
