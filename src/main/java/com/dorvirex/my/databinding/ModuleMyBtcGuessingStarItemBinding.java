/*
 * Exposes the root FrameLayout of this item layout through the ViewBinding getRoot contract,
 * returning the stored field.
 */
package com.dorvirex.my.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ModuleMyBtcGuessingStarItemBinding implements ViewBinding {
  @NonNull
  private FrameLayout rootView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
