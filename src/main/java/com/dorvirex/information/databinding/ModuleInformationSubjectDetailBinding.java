/*
 * Exposes the SwipeRefreshLayout held in rootView through the ViewBinding contract, so the root
 * that getRoot returns is a pull-to-refresh container.
 */
package com.dorvirex.information.databinding;

import androidx.annotation.NonNull;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

public final class ModuleInformationSubjectDetailBinding implements ViewBinding {
  @NonNull
  private SwipeRefreshLayout rootView;

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

}
