/*
 * ViewBinding holding a FrameLayout root, returned as that narrowed type by getRoot instead of the
 * interface's plain View.
 */
package com.dorvirex.baike.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ModuleBaikeIndexHeaderBinding implements ViewBinding {
  @NonNull
  private FrameLayout rootView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
