/*
 * Holds typed references to the views of the wiki detail layout, whose root is a
 * CoordinatorLayout. An instance comes either from inflate, which inflates the layout and passes
 * the result to bind, or from bind on a view that already exists. bind looks up each required
 * child by id in a fixed order and builds the binding only once every lookup has succeeded. The
 * first missing view ends the lookups with a NullPointerException naming its resource. All fields
 * are final and set once in the private constructor.
 */
package com.dorvirex.wiki.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.lib.base.view.CircleImageView;
import com.lib.base.view.LabelView;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.dorvirex.wiki.R;

public final class ModuleWikiActivityDetailBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootLayout;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CircleImageView avatarIv;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  @NonNull
  public final AppCompatTextView describeTv;

  @NonNull
  public final AppCompatImageView headerBgIv;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final LabelView labelView;

  @NonNull
  public final AppCompatTextView linkTv;

  @NonNull
  public final AppCompatTextView nameTv;

  @NonNull
  public final SmartTabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Private, so every instance comes from bind, after each view passed in has been found non-null.
   */
  private ModuleWikiActivityDetailBinding(@NonNull CoordinatorLayout rootLayout,
      @NonNull AppBarLayout appBarLayout, @NonNull CircleImageView avatarIv,
      @NonNull CollapsingToolbarLayout collapsingToolbarLayout,
      @NonNull CoordinatorLayout rootY, @NonNull AppCompatTextView describeTv,
      @NonNull AppCompatImageView headerBgIv, @NonNull LinearLayout headerLayout,
      @NonNull LabelView labelView, @NonNull AppCompatTextView linkTv,
      @NonNull AppCompatTextView nameTv, @NonNull SmartTabLayout tabLayout,
      @NonNull ViewPager viewPager) {
    this.rootLayout = rootLayout;
    this.appBarLayout = appBarLayout;
    this.avatarIv = avatarIv;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.describeTv = describeTv;
    this.headerBgIv = headerBgIv;
    this.headerLayout = headerLayout;
    this.labelView = labelView;
    this.linkTv = linkTv;
    this.nameTv = nameTv;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  /**
   * Returns the root view given to bind, typed as the CoordinatorLayout it was cast to.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootLayout;
  }

  /**
   * Same as inflate(inflater, null, false): no parent is used, and nothing is attached.
   */
  @NonNull
  public static ModuleWikiActivityDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleWikiActivityDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; parent is passed only so the inflater can build layout
    // params for the root from it.
    View root = inflater.inflate(R.layout.module_wiki_activity_detail, parent, false);
    // Attaching is done by hand after inflation, so the view returned and bound is the layout root
    // and not the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails with NullPointerException if any required child is absent. Because rootView is cast to
   * CoordinatorLayout, a root of any other type fails with ClassCastException.
   */
  @NonNull
  public static ModuleWikiActivityDetailBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id for the error below.
    int id;
    missingId: {
      // Lookups run in this fixed order; when several ids are absent, only the first one reached
      // is reported.
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.avatar_iv;
      CircleImageView avatarIv = rootView.findViewById(id);
      if (avatarIv == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar_layout;
      CollapsingToolbarLayout collapsingToolbarLayout = rootView.findViewById(id);
      if (collapsingToolbarLayout == null) {
        break missingId;
      }

      // The cast comes after the first three lookups, so a missing app bar, avatar or collapsing
      // toolbar is reported before a wrong root type is.
      CoordinatorLayout rootY = (CoordinatorLayout) rootView;

      id = R.id.describe_tv;
      AppCompatTextView describeTv = rootView.findViewById(id);
      if (describeTv == null) {
        break missingId;
      }

      id = R.id.header_bg_iv;
      AppCompatImageView headerBgIv = rootView.findViewById(id);
      if (headerBgIv == null) {
        break missingId;
      }

      id = R.id.header_layout;
      LinearLayout headerLayout = rootView.findViewById(id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.label_view;
      LabelView labelView = rootView.findViewById(id);
      if (labelView == null) {
        break missingId;
      }

      id = R.id.link_tv;
      AppCompatTextView linkTv = rootView.findViewById(id);
      if (linkTv == null) {
        break missingId;
      }

      id = R.id.name_tv;
      AppCompatTextView nameTv = rootView.findViewById(id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      SmartTabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all eleven lookups above have found their views.
      return new ModuleWikiActivityDetailBinding((CoordinatorLayout) rootView, appBarLayout,
          avatarIv, collapsingToolbarLayout, rootY, describeTv, headerBgIv, headerLayout, labelView,
          linkTv, nameTv, tabLayout, viewPager);
    }
    // id still holds the lookup that failed; for example, if describe_tv was absent, the message
    // carries a resource name ending in id/describe_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
