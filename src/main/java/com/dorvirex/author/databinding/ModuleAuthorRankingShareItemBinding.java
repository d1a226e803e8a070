/*
 * Implements ViewBinding around one private FrameLayout field, which getRoot hands back unchanged
 * as its FrameLayout root.
 */
package com.dorvirex.author.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ModuleAuthorRankingShareItemBinding implements ViewBinding {
  @NonNull
  private FrameLayout root;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }
}
