/*
 * The root itself is an AppCompatTextView, so getRoot, ViewBinding's single method, hands back the
 * text view directly.
 */
package com.dorvirex.market.databinding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

public final class ModuleMarketMarketListParamsItem2Binding implements ViewBinding {
  @NonNull
  private AppCompatTextView rootView;

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

}
