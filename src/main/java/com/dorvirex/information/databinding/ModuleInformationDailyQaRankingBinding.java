/*
 * Binds the daily Q&A ranking layout, whose root is a FrameLayout, to the root plus thirteen typed
 * child-view fields. inflate creates the tree without attaching it, adds it to the parent when
 * asked, and passes it to bind. bind looks up each child by id in a fixed order and constructs the
 * binding only once every one is found; otherwise it throws with the missing child's resource
 * name.
 */
package com.dorvirex.information.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lib.base.view.CircleImageView;
import com.dorvirex.information.R;

public final class ModuleInformationDailyQaRankingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CircleImageView avatarIv;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final FrameLayout dayRankLayout;

  @NonNull
  public final AppCompatTextView dayRankTv;

  @NonNull
  public final AppCompatImageView medalIv;

  @NonNull
  public final FrameLayout monthRankLayout;

  @NonNull
  public final AppCompatTextView monthRankTv;

  @NonNull
  public final AppCompatTextView nameTv;

  @NonNull
  public final AppCompatTextView numTv;

  @NonNull
  public final AppCompatImageView rankIv;

  @NonNull
  public final AppCompatTextView rankRuleTv;

  @NonNull
  public final AppCompatTextView rankTv;

  @NonNull
  public final RecyclerView recycleView;

  /**
   * Private, so instances come only from bind, which passes only non-null views found under
   * rootView; each final field is set once here.
   */
  private ModuleInformationDailyQaRankingBinding(@NonNull FrameLayout rootView,
      @NonNull CircleImageView avatarIv, @NonNull LinearLayout contentLayout,
      @NonNull FrameLayout dayRankLayout, @NonNull AppCompatTextView dayRankTv,
      @NonNull AppCompatImageView medalIv, @NonNull FrameLayout monthRankLayout,
      @NonNull AppCompatTextView monthRankTv, @NonNull AppCompatTextView nameTv,
      @NonNull AppCompatTextView numTv, @NonNull AppCompatImageView rankIv,
      @NonNull AppCompatTextView rankRuleTv, @NonNull AppCompatTextView rankTv,
      @NonNull RecyclerView recycleView) {
    this.rootView = rootView;
    this.avatarIv = avatarIv;
    this.contentLayout = contentLayout;
    this.dayRankLayout = dayRankLayout;
    this.dayRankTv = dayRankTv;
    this.medalIv = medalIv;
    this.monthRankLayout = monthRankLayout;
    this.monthRankTv = monthRankTv;
    this.nameTv = nameTv;
    this.numTv = numTv;
    this.rankIv = rankIv;
    this.rankRuleTv = rankRuleTv;
    this.rankTv = rankTv;
    this.recycleView = recycleView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleInformationDailyQaRankingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout params and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleInformationDailyQaRankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed to inflate and the add is done by hand; parent must be non-null when
    // attachToParent is true, since addView is called on it directly.
    View root = inflater.inflate(R.layout.module_information_daily_qa_ranking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end in bind, so they share the same missing-view failure.
    return bind(root);
  }

  @NonNull
  public static ModuleInformationDailyQaRankingBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // id is assigned before each findViewById so that, when a lookup returns null and breaks out,
    // id still identifies that child. Lookups run in alphabetical field order and stop at the
    // first miss: with both name_tv and rank_tv absent, only name_tv is reported.
    missingId: {
      id = R.id.avatar_iv;
      CircleImageView avatarIv = rootView.findViewById(id);
      if (avatarIv == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.day_rank_layout;
      FrameLayout dayRankLayout = rootView.findViewById(id);
      if (dayRankLayout == null) {
        break missingId;
      }

      id = R.id.day_rank_tv;
      AppCompatTextView dayRankTv = rootView.findViewById(id);
      if (dayRankTv == null) {
        break missingId;
      }

      id = R.id.medal_iv;
      AppCompatImageView medalIv = rootView.findViewById(id);
      if (medalIv == null) {
        break missingId;
      }

      id = R.id.month_rank_layout;
      FrameLayout monthRankLayout = rootView.findViewById(id);
      if (monthRankLayout == null) {
        break missingId;
      }

      id = R.id.month_rank_tv;
      AppCompatTextView monthRankTv = rootView.findViewById(id);
      if (monthRankTv == null) {
        break missingId;
      }

      id = R.id.name_tv;
      AppCompatTextView nameTv = rootView.findViewById(id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.num_tv;
      AppCompatTextView numTv = rootView.findViewById(id);
      if (numTv == null) {
        break missingId;
      }

      id = R.id.rank_iv;
      AppCompatImageView rankIv = rootView.findViewById(id);
      if (rankIv == null) {
        break missingId;
      }

      id = R.id.rank_rule_tv;
      AppCompatTextView rankRuleTv = rootView.findViewById(id);
      if (rankRuleTv == null) {
        break missingId;
      }

      id = R.id.rank_tv;
      AppCompatTextView rankTv = rootView.findViewById(id);
      if (rankTv == null) {
        break missingId;
      }

      id = R.id.recycle_view;
      RecyclerView recycleView = rootView.findViewById(id);
      if (recycleView == null) {
        break missingId;
      }

      // The cast requires the root to be a FrameLayout; any other root type throws
      // ClassCastException here, after all children were found.
      return new ModuleInformationDailyQaRankingBinding((FrameLayout) rootView, avatarIv,
          contentLayout, dayRankLayout, dayRankTv, medalIv, monthRankLayout, monthRankTv, nameTv,
          numTv, rankIv, rankRuleTv, rankTv, recycleView);
    }
    // Reached only through a break; getResourceName yields the package-qualified id name, so a
    // missing recycle_view produces a message ending in that qualified name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
