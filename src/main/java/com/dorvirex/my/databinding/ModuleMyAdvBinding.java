/*
 * Wraps a layout whose LinearLayout root contains one CommonBanner at banner_view. Only bind is
 * offered, so the caller must inflate the view first.
 */
package com.dorvirex.my.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lib.base.common.banner.CommonBanner;
import com.dorvirex.my.R;

public final class ModuleMyAdvBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonBanner bannerView;

  private ModuleMyAdvBinding(@NonNull LinearLayout rootView, @NonNull CommonBanner banner) {
    this.rootView = rootView;
    this.bannerView = banner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Looks up banner_view under rootView and throws NullPointerException naming it if absent.
   * Otherwise it casts rootView to LinearLayout; a root of another type raises ClassCastException.
   */
  @NonNull
  public static ModuleMyAdvBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.banner_view;
      CommonBanner banner = rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      return new ModuleMyAdvBinding((LinearLayout) rootView, banner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
