/*
 * Holds a FrameLayout as the binding's root and exposes it through getRoot; no child views are
 * referenced.
 */
package com.dorvirex.my.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ModuleMyArticleItemBinding implements ViewBinding {
  @NonNull
  private FrameLayout rootView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

}
