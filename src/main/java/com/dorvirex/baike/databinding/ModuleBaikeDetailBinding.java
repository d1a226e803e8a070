/*
 * ViewBinding whose root is a NestedScrollView; the covariant getRoot lets callers use its scroll
 * methods without casting the returned view.
 */
package com.dorvirex.baike.databinding;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

public final class ModuleBaikeDetailBinding implements ViewBinding {
  @NonNull
  private NestedScrollView rootView;

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }
}
