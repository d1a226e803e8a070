/*
 * Binding for a list item whose LinearLayout root is returned by getRoot, as ViewBinding requires.
 */
package com.dorvirex.market.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ModuleMarketPairTransactionListItemBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

}
