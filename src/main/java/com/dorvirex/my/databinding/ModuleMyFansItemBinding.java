/*
 * Exposes the root LinearLayout of this item layout through the ViewBinding getRoot contract,
 * returning the stored field.
 */
package com.dorvirex.my.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ModuleMyFansItemBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
