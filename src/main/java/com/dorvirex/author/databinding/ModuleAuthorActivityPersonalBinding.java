/*
 * Binds the author personal-page layout, whose root is a CoordinatorLayout, to twenty-one public
 * final view fields covering app bar, collapsing toolbar, images, avatar, text views, a tab strip
 * and a pager. inflate creates the view tree from R.layout.module_author_activity_personal and
 * hands its root to bind. bind looks up each view by ID and either builds the binding through the
 * private constructor or throws naming the first ID not found. Callers that already hold an
 * inflated tree can call bind directly.
 */
package com.dorvirex.author.databinding;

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
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.dorvirex.author.R;

/**
 * Every field is final and set once in the private constructor, so a binding refers to one
 * inflated tree for its whole lifetime.
 */
public final class ModuleAuthorActivityPersonalBinding implements ViewBinding {
  /**
   * Kept private and reachable only through getRoot, which returns the same CoordinatorLayout that
   * bind cast from its argument.
   */
  @NonNull
  private final CoordinatorLayout root;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * The three level images come from separate IDs, author_level_iv1 to author_level_iv3, and are
   * stored in that order.
   */
  @NonNull
  public final AppCompatImageView authorLevelIv1;

  @NonNull
  public final AppCompatImageView authorLevelIv2;

  @NonNull
  public final AppCompatImageView authorLevelIv3;

  @NonNull
  public final CircleImageView avatarIv;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  @NonNull
  public final AppCompatTextView companyAuthTv;

  @NonNull
  public final AppCompatTextView describeTv;

  @NonNull
  public final LinearLayout enterpriseAuthLayout;

  @NonNull
  public final AppCompatTextView enterpriseAuthTv;

  @NonNull
  public final AppCompatTextView fansTv;

  @NonNull
  public final AppCompatImageView goodRespondentIv;

  @NonNull
  public final AppCompatImageView headerBgIv;

  @NonNull
  public final AppCompatTextView hotsTv;

  @NonNull
  public final AppCompatTextView ipTv;

  @NonNull
  public final AppCompatImageView medalIv;

  @NonNull
  public final AppCompatTextView nikeTv;

  @NonNull
  public final AppCompatTextView submitQuestionTv;

  @NonNull
  public final SmartTabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final AppCompatImageView vipIv;

  /**
   * Private, so bind is the only way to obtain an instance, and only after every lookup has
   * succeeded.
   */
  private ModuleAuthorActivityPersonalBinding(@NonNull CoordinatorLayout root,
      @NonNull AppBarLayout appBar, @NonNull AppCompatImageView authorLevelIv1,
      @NonNull AppCompatImageView authorLevelIv2, @NonNull AppCompatImageView authorLevelIv3,
      @NonNull CircleImageView avatarIv,
      @NonNull CollapsingToolbarLayout collapsingToolbarLayout,
      @NonNull AppCompatTextView companyAuthTv, @NonNull CoordinatorLayout rootView,
      @NonNull AppCompatTextView describeTv, @NonNull LinearLayout enterpriseAuthLayout,
      @NonNull AppCompatTextView enterpriseAuthTv, @NonNull AppCompatTextView fansTv,
      @NonNull AppCompatImageView goodRespondentIv, @NonNull AppCompatImageView headerBgIv,
      @NonNull AppCompatTextView hotsTv, @NonNull AppCompatTextView ipTv,
      @NonNull AppCompatImageView medalIv, @NonNull AppCompatTextView nikeTv,
      @NonNull AppCompatTextView submitQuestionTv, @NonNull SmartTabLayout tabLayout,
      @NonNull ViewPager viewPager, @NonNull AppCompatImageView vipIv) {
    this.root = root;
    this.appBar = appBar;
    this.authorLevelIv1 = authorLevelIv1;
    this.authorLevelIv2 = authorLevelIv2;
    this.authorLevelIv3 = authorLevelIv3;
    this.avatarIv = avatarIv;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.companyAuthTv = companyAuthTv;
    this.describeTv = describeTv;
    this.enterpriseAuthLayout = enterpriseAuthLayout;
    this.enterpriseAuthTv = enterpriseAuthTv;
    this.fansTv = fansTv;
    this.goodRespondentIv = goodRespondentIv;
    this.headerBgIv = headerBgIv;
    this.hotsTv = hotsTv;
    this.ipTv = ipTv;
    this.medalIv = medalIv;
    this.nikeTv = nikeTv;
    this.submitQuestionTv = submitQuestionTv;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
    this.vipIv = vipIv;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return root;
  }

  /**
   * Shorthand for a detached tree: no parent supplies layout params and nothing is attached.
   */
  @NonNull
  public static ModuleAuthorActivityPersonalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleAuthorActivityPersonalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the layout's own root as the return value, while a non-null parent still
    // lends its layout params to that root.
    View root = inflater.inflate(R.layout.module_author_activity_personal, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly; the
    // root is added before bind runs, so a failed bind leaves it attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds all twenty-one IDs; findViewById searches the root and
   * its descendants, so nesting depth does not matter.
   */
  @NonNull
  public static ModuleAuthorActivityPersonalBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; a missing one ends in an exception naming its ID.
    int id;
    // Each lookup first stores its ID in id, so breaking out of this block leaves id at the first
    // view not found, and the lookups after it are skipped.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.author_level_iv1;
      AppCompatImageView authorLevelIv1 = rootView.findViewById(id);
      if (authorLevelIv1 == null) {
        break missingId;
      }

      id = R.id.author_level_iv2;
      AppCompatImageView authorLevelIv2 = rootView.findViewById(id);
      if (authorLevelIv2 == null) {
        break missingId;
      }

      id = R.id.author_level_iv3;
      AppCompatImageView authorLevelIv3 = rootView.findViewById(id);
      if (authorLevelIv3 == null) {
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

      id = R.id.company_auth_tv;
      AppCompatTextView companyAuthTv = rootView.findViewById(id);
      if (companyAuthTv == null) {
        break missingId;
      }

      // The cast sits between lookups: a root that is not a CoordinatorLayout raises
      // ClassCastException here, after the first seven views were found and before the remaining
      // fourteen are tried.
      CoordinatorLayout root = (CoordinatorLayout) rootView;

      id = R.id.describe_tv;
      AppCompatTextView describeTv = rootView.findViewById(id);
      if (describeTv == null) {
        break missingId;
      }

      id = R.id.enterprise_auth_layout;
      LinearLayout enterpriseAuthLayout = rootView.findViewById(id);
      if (enterpriseAuthLayout == null) {
        break missingId;
      }

      id = R.id.enterprise_auth_tv;
      AppCompatTextView enterpriseAuthTv = rootView.findViewById(id);
      if (enterpriseAuthTv == null) {
        break missingId;
      }

      id = R.id.fans_tv;
      AppCompatTextView fansTv = rootView.findViewById(id);
      if (fansTv == null) {
        break missingId;
      }

      id = R.id.good_respondent_iv;
      AppCompatImageView goodRespondentIv = rootView.findViewById(id);
      if (goodRespondentIv == null) {
        break missingId;
      }

      id = R.id.header_bg_iv;
      AppCompatImageView headerBgIv = rootView.findViewById(id);
      if (headerBgIv == null) {
        break missingId;
      }

      id = R.id.hots_tv;
      AppCompatTextView hotsTv = rootView.findViewById(id);
      if (hotsTv == null) {
        break missingId;
      }

      id = R.id.ip_tv;
      AppCompatTextView ipTv = rootView.findViewById(id);
      if (ipTv == null) {
        break missingId;
      }

      id = R.id.medal_iv;
      AppCompatImageView medalIv = rootView.findViewById(id);
      if (medalIv == null) {
        break missingId;
      }

      id = R.id.nike_tv;
      AppCompatTextView nikeTv = rootView.findViewById(id);
      if (nikeTv == null) {
        break missingId;
      }

      id = R.id.submit_question_tv;
      AppCompatTextView submitQuestionTv = rootView.findViewById(id);
      if (submitQuestionTv == null) {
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

      id = R.id.vip_iv;
      AppCompatImageView vipIv = rootView.findViewById(id);
      if (vipIv == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups returned non-null, so every @NonNull field
      // receives a real view.
      return new ModuleAuthorActivityPersonalBinding(root, appBar, authorLevelIv1, authorLevelIv2,
          authorLevelIv3, avatarIv, collapsingToolbarLayout, companyAuthTv, root, describeTv,
          enterpriseAuthLayout, enterpriseAuthTv, fansTv, goodRespondentIv, headerBgIv, hotsTv,
          ipTv, medalIv, nikeTv, submitQuestionTv, tabLayout, viewPager, vipIv);
    }
    // Example: if every view up to fans_tv exists but good_respondent_iv does not, id still holds
    // R.id.good_respondent_iv and the name has the form package:id/good_respondent_iv.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
