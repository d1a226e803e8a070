/*
 * Holds a LinearLayout as the binding's root and exposes it through getRoot; no child views are
 * referenced.
 */
package com.dorvirex.my.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ModuleMyArticleNoData2Binding implements ViewBinding {
  @NonNull
  private LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

}
