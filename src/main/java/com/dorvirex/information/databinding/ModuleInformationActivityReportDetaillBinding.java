/*
 * Binds the report detail layout, whose root is a CoordinatorLayout, to a ViewBinding. inflate
 * builds the view tree without attaching it, adds it to the parent when asked, then hands it to
 * bind. bind looks up each required child by id and throws with that child's resource name if any
 * is absent. Only the root is kept, and getRoot returns it.
 */
package com.dorvirex.information.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.dorvirex.information.R;

public final class ModuleInformationActivityReportDetaillBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  private ModuleInformationActivityReportDetaillBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull CollapsingToolbarLayout collapsingToolbarLayout,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull AppCompatImageView headerBgIv,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleInformationActivityReportDetaillBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleInformationActivityReportDetaillBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding the view by hand still lets a non-null parent supply layout
    // params; parent must be non-null when attachToParent is true, since addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.module_information_activity_report_detaill, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleInformationActivityReportDetaillBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // id is set before each findViewById, so after a break it still names the child that was null;
    // for example, if header_bg_iv is absent, id holds R.id.header_bg_iv and the message carries
    // its resource name.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar_layout;
      CollapsingToolbarLayout collapsingToolbarLayout = rootView.findViewById(id);
      if (collapsingToolbarLayout == null) {
        break missingId;
      }

      // The root itself serves as coordinatorLayout, so no lookup is done, and the cast throws
      // ClassCastException if the root is not a CoordinatorLayout.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.header_bg_iv;
      AppCompatImageView headerBgIv = rootView.findViewById(id);
      if (headerBgIv == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      return new ModuleInformationActivityReportDetaillBinding((CoordinatorLayout) rootView,
          appBarLayout, collapsingToolbarLayout, coordinatorLayout, headerBgIv, viewPager);
    }
    // Reached only through a break; getResourceName turns the int id into its package-qualified
    // name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
