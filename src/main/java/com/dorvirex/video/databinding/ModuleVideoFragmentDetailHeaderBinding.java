/*
 * View binding for the video detail header: inflate builds the layout and hands its root to bind,
 * which looks up each child view by id and stores the results beside the ConstraintLayout root in
 * public final fields. Lookups run in a fixed order inside a labeled block. The first one that
 * returns null breaks out, and its resource name goes into a NullPointerException, so a layout
 * missing several views reports only the earliest of them.
 */
package com.dorvirex.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lib.base.view.CircleImageView;
import com.dorvirex.video.R;

public final class ModuleVideoFragmentDetailHeaderBinding implements ViewBinding {
  /**
   * Held privately and exposed through getRoot; bind casts the incoming view to ConstraintLayout,
   * so the layout's top element has to be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public view field is assigned once in the constructor and is non-null there, because bind
   * throws before constructing if any lookup fails, so callers need no null checks.
   */
  @NonNull
  public final AppCompatTextView attentionBtn;

  @NonNull
  public final AppCompatTextView authorNameTv;

  @NonNull
  public final CircleImageView avatarIv;

  @NonNull
  public final AppCompatTextView describeTv;

  @NonNull
  public final AppCompatImageView expandIv;

  @NonNull
  public final AppCompatTextView fansTv;

  @NonNull
  public final AppCompatTextView likeNumTv;

  @NonNull
  public final AppCompatImageView medalIv;

  @NonNull
  public final AppCompatTextView readNumTv;

  @NonNull
  public final AppCompatTextView shareTv;

  @NonNull
  public final AppCompatTextView timeTv;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final AppCompatTextView titleTv;

  @NonNull
  public final AppCompatImageView vipIv;

  /**
   * Private, so instances are made only by bind once every lookup has passed; the arguments arrive
   * in the same order as the lookups.
   */
  private ModuleVideoFragmentDetailHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView attentionBtn, @NonNull AppCompatTextView authorNameTv,
      @NonNull CircleImageView avatarIv, @NonNull FrameLayout avatarLayout,
      @NonNull AppCompatTextView describeTv, @NonNull AppCompatImageView expandIv,
      @NonNull AppCompatTextView fansTv, @NonNull AppCompatTextView likeNumTv,
      @NonNull AppCompatImageView medalIv, @NonNull AppCompatTextView readNumTv,
      @NonNull AppCompatTextView shareTv, @NonNull AppCompatTextView timeTv,
      @NonNull LinearLayout titleLayout, @NonNull AppCompatTextView titleTv,
      @NonNull AppCompatImageView vipIv) {
    this.rootView = rootView;
    this.attentionBtn = attentionBtn;
    this.authorNameTv = authorNameTv;
    this.avatarIv = avatarIv;
    this.describeTv = describeTv;
    this.expandIv = expandIv;
    this.fansTv = fansTv;
    this.likeNumTv = likeNumTv;
    this.medalIv = medalIv;
    this.readNumTv = readNumTv;
    this.shareTv = shareTv;
    this.timeTv = timeTv;
    this.titleLayout = titleLayout;
    this.titleTv = titleTv;
    this.vipIv = vipIv;
  }

  /**
   * Returns the exact view bind received, typed as ConstraintLayout for callers that need
   * layout-specific calls.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No-parent overload: the layout is inflated without a parent, so the root's layout params from
   * the XML are not applied, and nothing is attached.
   */
  @NonNull
  public static ModuleVideoFragmentDetailHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleVideoFragmentDetailHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's own root rather than the parent, which
    // is the view bind must receive; when attachment is asked for, it is done by hand below.
    View root = inflater.inflate(R.layout.module_video_fragment_detail_header, parent, false);
    // Attaching requires a non-null parent; with attachToParent false, parent may be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleVideoFragmentDetailHeaderBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // Example: if title_tv is absent but every earlier id resolves, the block breaks at that
      // check with id equal to R.id.title_tv, and the thrown message names that resource.
      id = R.id.attention_btn;
      // findViewById searches rootView and its descendants; a view with this id but another class
      // causes a ClassCastException, not the missing-id error.
      AppCompatTextView attentionBtn = (AppCompatTextView) rootView.findViewById(id);
      if (attentionBtn == null) {
        break missingId;
      }

      id = R.id.author_name_tv;
      AppCompatTextView authorNameTv = (AppCompatTextView) rootView.findViewById(id);
      if (authorNameTv == null) {
        break missingId;
      }

      id = R.id.avatar_iv;
      CircleImageView avatarIv = (CircleImageView) rootView.findViewById(id);
      if (avatarIv == null) {
        break missingId;
      }

      id = R.id.avatar_layout;
      FrameLayout avatarLayout = (FrameLayout) rootView.findViewById(id);
      if (avatarLayout == null) {
        break missingId;
      }

      id = R.id.describe_tv;
      AppCompatTextView describeTv = (AppCompatTextView) rootView.findViewById(id);
      if (describeTv == null) {
        break missingId;
      }

      id = R.id.expand_iv;
      AppCompatImageView expandIv = (AppCompatImageView) rootView.findViewById(id);
      if (expandIv == null) {
        break missingId;
      }

      id = R.id.fans_tv;
      AppCompatTextView fansTv = (AppCompatTextView) rootView.findViewById(id);
      if (fansTv == null) {
        break missingId;
      }

      id = R.id.like_num_tv;
      AppCompatTextView likeNumTv = (AppCompatTextView) rootView.findViewById(id);
      if (likeNumTv == null) {
        break missingId;
      }

      id = R.id.medal_iv;
      AppCompatImageView medalIv = (AppCompatImageView) rootView.findViewById(id);
      if (medalIv == null) {
        break missingId;
      }

      id = R.id.read_num_tv;
      AppCompatTextView readNumTv = (AppCompatTextView) rootView.findViewById(id);
      if (readNumTv == null) {
        break missingId;
      }

      id = R.id.share_tv;
      AppCompatTextView shareTv = (AppCompatTextView) rootView.findViewById(id);
      if (shareTv == null) {
        break missingId;
      }

      id = R.id.time_tv;
      AppCompatTextView timeTv = (AppCompatTextView) rootView.findViewById(id);
      if (timeTv == null) {
        break missingId;
      }

      id = R.id.title_layout;
      LinearLayout titleLayout = (LinearLayout) rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.title_tv;
      AppCompatTextView titleTv = (AppCompatTextView) rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.vip_iv;
      AppCompatImageView vipIv = (AppCompatImageView) rootView.findViewById(id);
      if (vipIv == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded; the root cast fails with a
      // ClassCastException if the layout's top element is not a ConstraintLayout.
      return new ModuleVideoFragmentDetailHeaderBinding((ConstraintLayout) rootView, attentionBtn,
          authorNameTv, avatarIv, avatarLayout, describeTv, expandIv, fansTv, likeNumTv, medalIv,
          readNumTv, shareTv, timeTv, titleLayout, titleTv, vipIv);
    }
    // getResourceName yields the full package:type/entry name of the failing id, so in the example
    // above the message ends in id/title_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
