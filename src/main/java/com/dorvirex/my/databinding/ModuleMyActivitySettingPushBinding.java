/*
 * Wraps an existing LinearLayout as a ViewBinding: the public constructor stores the caller's
 * view, and getRoot returns that same instance without looking up any child views.
 */
package com.dorvirex.my.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ModuleMyActivitySettingPushBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootLayout;

  public ModuleMyActivitySettingPushBinding(@NonNull LinearLayout rootLayout) {
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }
}
