/*
 * Meets the ViewBinding contract by returning the LinearLayout held in its private rootView field
 * from getRoot.
 */
package com.dorvirex.industry.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ModuleIndustryClassMenuBinding implements ViewBinding {

  @NonNull
  private LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

}
