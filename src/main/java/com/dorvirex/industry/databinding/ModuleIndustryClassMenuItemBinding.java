/*
 * Meets the ViewBinding contract by returning the FrameLayout held in its private rootView field
 * from getRoot.
 */
package com.dorvirex.industry.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ModuleIndustryClassMenuItemBinding implements ViewBinding {

  @NonNull
  private FrameLayout rootView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
