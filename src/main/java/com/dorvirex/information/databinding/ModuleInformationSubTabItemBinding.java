/*
 * Exposes the FrameLayout held in rootView through the ViewBinding contract, so callers get the
 * layout's root from getRoot.
 */
package com.dorvirex.information.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ModuleInformationSubTabItemBinding implements ViewBinding {
  @NonNull
  private FrameLayout rootView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

}
