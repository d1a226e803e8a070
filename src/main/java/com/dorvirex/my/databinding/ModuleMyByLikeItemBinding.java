/*
 * Exposes the root LinearLayout of this like item layout through ViewBinding's getRoot, returning
 * the stored private field.
 */
package com.dorvirex.my.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ModuleMyByLikeItemBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
