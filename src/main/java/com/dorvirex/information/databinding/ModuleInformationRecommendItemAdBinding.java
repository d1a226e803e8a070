/*
 * Implements ViewBinding with a LinearLayout root; getRoot returns the rootView field, narrowed to
 * LinearLayout.
 */
package com.dorvirex.information.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ModuleInformationRecommendItemAdBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
