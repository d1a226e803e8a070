/*
 * Binding whose root view is a FrameLayout, exposed through getRoot, the single method ViewBinding
 * declares.
 */
package com.dorvirex.market.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ModuleMarketDetailsKlineParamsBinding implements ViewBinding {
  @NonNull
  private FrameLayout rootView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

}
