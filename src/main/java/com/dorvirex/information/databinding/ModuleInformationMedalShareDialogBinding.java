/*
 * Implements ViewBinding with a FrameLayout root, and getRoot returns the rootView field for the
 * share dialog.
 */
package com.dorvirex.information.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ModuleInformationMedalShareDialogBinding implements ViewBinding {
  @NonNull
  private FrameLayout rootView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
