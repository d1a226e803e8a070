/*
 * Minimal view binding whose only member returns the RelativeLayout held in rootView; it declares
 * no inflate or bind factories.
 */
package com.dorvirex.video.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ModuleVideoActivityPlayBinding implements ViewBinding {
  @NonNull
  private RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
