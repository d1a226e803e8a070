/*
 * Implements ViewBinding with a single private LinearLayout field; getRoot returns that field
 * directly, typed as LinearLayout.
 */
package com.dorvirex.author.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivityCompanyInfoBinding implements ViewBinding {
  @NonNull
  private LinearLayout root;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }
}
