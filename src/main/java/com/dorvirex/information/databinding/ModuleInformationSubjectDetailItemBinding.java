/*
 * Exposes the LinearLayout stored in rootView through the ViewBinding contract, returning it from
 * getRoot as the root view.
 */
package com.dorvirex.information.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ModuleInformationSubjectDetailItemBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

}
