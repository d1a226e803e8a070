/*
 * View binding for the layout module_my_activity_btc_guessing. The inflate overloads build the
 * view tree, bind looks up each required child by id, and the private constructor keeps the views
 * in public final fields. A caller either uses one of the inflate overloads or calls bind on a
 * view inflated elsewhere. Either way, bind fails fast with a NullPointerException naming the
 * first id it cannot find. The root must be a NestedScrollView, and getRoot hands it back.
 */
package com.dorvirex.my.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dorvirex.my.R;

/**
 * Instances never change: every view reference is final and set once in the constructor, so a
 * binding stays tied to the one view tree it was bound to.
 */
public final class ModuleMyActivityBtcGuessingBinding implements ViewBinding {
  /**
   * Root of the bound tree; private, so callers reach it through getRoot, which returns it typed
   * as NestedScrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Each public field is resolved from the id spelled as the snake_case form of its name, for
   * example curIncreasePercentTv from R.id.cur_increase_percent_tv. None is null once a binding
   * exists, because bind throws before constructing one.
   */
  @NonNull
  public final AppCompatTextView curIncreasePercentTv;

  @NonNull
  public final AppCompatImageView curPriceLineIv;

  @NonNull
  public final AppCompatTextView curPriceTv;

  @NonNull
  public final LinearLayout guessingCurHeaderLayout;

  @NonNull
  public final LinearLayout guessingCurLayout;

  @NonNull
  public final AppCompatTextView guessingHintTv;

  /**
   * Typed as AppCompatEditText, so its editable text can be read and set directly without a cast.
   */
  @NonNull
  public final AppCompatEditText guessingInputPriceEdit;

  @NonNull
  public final AppCompatTextView guessingNumTv;

  @NonNull
  public final AppCompatTextView guessingOldInputPriceTv;

  @NonNull
  public final LinearLayout guessingOldLayout;

  @NonNull
  public final AppCompatTextView guessingOldMoreTv;

  @NonNull
  public final AppCompatTextView guessingOldSubmitTv;

  @NonNull
  public final AppCompatTextView guessingOldTimePriceTv;

  @NonNull
  public final AppCompatTextView guessingOldTimeTv;

  @NonNull
  public final AppCompatTextView guessingStatueTv;

  @NonNull
  public final AppCompatTextView guessingSubmitTv;

  @NonNull
  public final AppCompatTextView guessingTimeHourTv;

  @NonNull
  public final LinearLayout guessingTimeLayout;

  @NonNull
  public final AppCompatTextView guessingTimeMinuteTv;

  @NonNull
  public final AppCompatTextView guessingTimePriceTv;

  @NonNull
  public final AppCompatTextView guessingTimeSecondTv;

  @NonNull
  public final AppCompatTextView moreStarTv;

  @NonNull
  public final AppCompatTextView nameTv;

  @NonNull
  public final AppCompatImageView oldRewardStateIv;

  @NonNull
  public final AppCompatImageView rewardIv;

  @NonNull
  public final LinearLayout rewardLayout;

  @NonNull
  public final AppCompatImageView rewardStateIv;

  @NonNull
  public final AppCompatTextView ruleBtn;

  @NonNull
  public final LinearLayout starHeaderLayout;

  /**
   * Found under star_recycle_view; a RecyclerView lays out no items until the caller gives it a
   * LayoutManager and an adapter.
   */
  @NonNull
  public final RecyclerView starRecycleView;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument;
   * parameters follow the same order in which bind looks the views up.
   */
  private ModuleMyActivityBtcGuessingBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatTextView curIncreasePercentTv, @NonNull AppCompatImageView curPriceLineIv,
      @NonNull AppCompatTextView curPriceSourceTv, @NonNull AppCompatTextView curPriceTv,
      @NonNull LinearLayout guessingCurHeaderLayout, @NonNull LinearLayout guessingCurLayout,
      @NonNull AppCompatTextView guessingHintTv, @NonNull AppCompatEditText guessingInputPriceEdit,
      @NonNull AppCompatTextView guessingNumTv, @NonNull AppCompatTextView guessingOldInputPriceTv,
      @NonNull LinearLayout guessingOldLayout, @NonNull AppCompatTextView guessingOldMoreTv,
      @NonNull AppCompatTextView guessingOldSubmitTv,
      @NonNull AppCompatTextView guessingOldTimePriceTv,
      @NonNull AppCompatTextView guessingOldTimeTv, @NonNull AppCompatTextView guessingStatueTv,
      @NonNull AppCompatTextView guessingSubmitTv, @NonNull AppCompatTextView guessingTimeHourTv,
      @NonNull LinearLayout guessingTimeLayout, @NonNull AppCompatTextView guessingTimeMinuteTv,
      @NonNull AppCompatTextView guessingTimePriceTv,
      @NonNull AppCompatTextView guessingTimeSecondTv, @NonNull View lineView1,
      @NonNull AppCompatTextView moreStarTv, @NonNull AppCompatTextView nameTv,
      @NonNull AppCompatImageView oldRewardStateIv, @NonNull AppCompatImageView rewardIv,
      @NonNull LinearLayout rewardLayout, @NonNull AppCompatImageView rewardStateIv,
      @NonNull AppCompatTextView ruleBtn, @NonNull LinearLayout starHeaderLayout,
      @NonNull RecyclerView starRecycleView) {
    // These assignments store references only; the views remain part of, and owned by, the
    // inflated tree.
    this.rootView = rootView;
    this.curIncreasePercentTv = curIncreasePercentTv;
    this.curPriceLineIv = curPriceLineIv;
    this.curPriceTv = curPriceTv;
    this.guessingCurHeaderLayout = guessingCurHeaderLayout;
    this.guessingCurLayout = guessingCurLayout;
    this.guessingHintTv = guessingHintTv;
    this.guessingInputPriceEdit = guessingInputPriceEdit;
    this.guessingNumTv = guessingNumTv;
    this.guessingOldInputPriceTv = guessingOldInputPriceTv;
    this.guessingOldLayout = guessingOldLayout;
    this.guessingOldMoreTv = guessingOldMoreTv;
    this.guessingOldSubmitTv = guessingOldSubmitTv;
    this.guessingOldTimePriceTv = guessingOldTimePriceTv;
    this.guessingOldTimeTv = guessingOldTimeTv;
    this.guessingStatueTv = guessingStatueTv;
    this.guessingSubmitTv = guessingSubmitTv;
    this.guessingTimeHourTv = guessingTimeHourTv;
    this.guessingTimeLayout = guessingTimeLayout;
    this.guessingTimeMinuteTv = guessingTimeMinuteTv;
    this.guessingTimePriceTv = guessingTimePriceTv;
    this.guessingTimeSecondTv = guessingTimeSecondTv;
    this.moreStarTv = moreStarTv;
    this.nameTv = nameTv;
    this.oldRewardStateIv = oldRewardStateIv;
    this.rewardIv = rewardIv;
    this.rewardLayout = rewardLayout;
    this.rewardStateIv = rewardStateIv;
    this.ruleBtn = ruleBtn;
    this.starHeaderLayout = starHeaderLayout;
    this.starRecycleView = starRecycleView;
  }

  /**
   * Returns the same view passed to bind, typed as NestedScrollView, which narrows ViewBinding's
   * View-returning getRoot.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so nothing is attached and the root's layout_ attributes from the XML
   * are not turned into layout params for any container.
   */
  @NonNull
  public static ModuleMyActivityBtcGuessingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With a parent, the inflater uses it only to build the root's layout params; attaching is done
   * by hand afterwards, so the returned binding always wraps the layout's own root.
   */
  @NonNull
  public static ModuleMyActivityBtcGuessingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed on purpose: with attachToRoot true the inflater would return parent instead
    // of the inflated root, and bind would then receive the wrong view.
    View root = inflater.inflate(R.layout.module_my_activity_btc_guessing, parent, false);
    // attachToParent true with a null parent throws NullPointerException on addView; the
    // one-argument overload always passes false and so never reaches this call.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so if an id is missing the exception is thrown although root has
    // already been added to parent.
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds all the ids, not only one built by inflate, since
   * findViewById searches rootView and its descendants; rootView itself must be a
   * NestedScrollView.
   */
  @NonNull
  public static ModuleMyActivityBtcGuessingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // A labeled block instead of early returns: every failed lookup funnels to the single throw
    // after the block, which reads whatever id the shared variable last held.
    missingId: {
      // Lookup order decides which id is reported: if both cur_increase_percent_tv and name_tv are
      // absent, the message names cur_increase_percent_tv because it is checked first.
      id = R.id.cur_increase_percent_tv;
      // findViewById is generic, so a view of another class under this id passes the null check
      // and instead fails with ClassCastException at this assignment.
      AppCompatTextView curIncreasePercentTv = rootView.findViewById(id);
      if (curIncreasePercentTv == null) {
        break missingId;
      }

      id = R.id.cur_price_line_iv;
      AppCompatImageView curPriceLineIv = rootView.findViewById(id);
      if (curPriceLineIv == null) {
        break missingId;
      }

      id = R.id.cur_price_source_tv;
      AppCompatTextView curPriceSourceTv = rootView.findViewById(id);
      if (curPriceSourceTv == null) {
        break missingId;
      }

      id = R.id.cur_price_tv;
      AppCompatTextView curPriceTv = rootView.findViewById(id);
      if (curPriceTv == null) {
        break missingId;
      }

      id = R.id.guessing_cur_header_layout;
      LinearLayout guessingCurHeaderLayout = rootView.findViewById(id);
      if (guessingCurHeaderLayout == null) {
        break missingId;
      }

      id = R.id.guessing_cur_layout;
      LinearLayout guessingCurLayout = rootView.findViewById(id);
      if (guessingCurLayout == null) {
        break missingId;
      }

      id = R.id.guessing_hint_tv;
      AppCompatTextView guessingHintTv = rootView.findViewById(id);
      if (guessingHintTv == null) {
        break missingId;
      }

      id = R.id.guessing_input_price_edit;
      AppCompatEditText guessingInputPriceEdit = rootView.findViewById(id);
      if (guessingInputPriceEdit == null) {
        break missingId;
      }

      id = R.id.guessing_num_tv;
      AppCompatTextView guessingNumTv = rootView.findViewById(id);
      if (guessingNumTv == null) {
        break missingId;
      }

      id = R.id.guessing_old_input_price_tv;
      AppCompatTextView guessingOldInputPriceTv = rootView.findViewById(id);
      if (guessingOldInputPriceTv == null) {
        break missingId;
      }

      id = R.id.guessing_old_layout;
      LinearLayout guessingOldLayout = rootView.findViewById(id);
      if (guessingOldLayout == null) {
        break missingId;
      }

      id = R.id.guessing_old_more_tv;
      AppCompatTextView guessingOldMoreTv = rootView.findViewById(id);
      if (guessingOldMoreTv == null) {
        break missingId;
      }

      id = R.id.guessing_old_submit_tv;
      AppCompatTextView guessingOldSubmitTv = rootView.findViewById(id);
      if (guessingOldSubmitTv == null) {
        break missingId;
      }

      id = R.id.guessing_old_time_price_tv;
      AppCompatTextView guessingOldTimePriceTv = rootView.findViewById(id);
      if (guessingOldTimePriceTv == null) {
        break missingId;
      }

      id = R.id.guessing_old_time_tv;
      AppCompatTextView guessingOldTimeTv = rootView.findViewById(id);
      if (guessingOldTimeTv == null) {
        break missingId;
      }

      id = R.id.guessing_statue_tv;
      AppCompatTextView guessingStatueTv = rootView.findViewById(id);
      if (guessingStatueTv == null) {
        break missingId;
      }

      id = R.id.guessing_submit_tv;
      AppCompatTextView guessingSubmitTv = rootView.findViewById(id);
      if (guessingSubmitTv == null) {
        break missingId;
      }

      id = R.id.guessing_time_hour_tv;
      AppCompatTextView guessingTimeHourTv = rootView.findViewById(id);
      if (guessingTimeHourTv == null) {
        break missingId;
      }

      id = R.id.guessing_time_layout;
      LinearLayout guessingTimeLayout = rootView.findViewById(id);
      if (guessingTimeLayout == null) {
        break missingId;
      }

      id = R.id.guessing_time_minute_tv;
      AppCompatTextView guessingTimeMinuteTv = rootView.findViewById(id);
      if (guessingTimeMinuteTv == null) {
        break missingId;
      }

      id = R.id.guessing_time_price_tv;
      AppCompatTextView guessingTimePriceTv = rootView.findViewById(id);
      if (guessingTimePriceTv == null) {
        break missingId;
      }

      id = R.id.guessing_time_second_tv;
      AppCompatTextView guessingTimeSecondTv = rootView.findViewById(id);
      if (guessingTimeSecondTv == null) {
        break missingId;
      }

      // Typed as plain View, so any view class under line_view1 is accepted; only its absence
      // fails the bind.
      id = R.id.line_view1;
      View lineView1 = rootView.findViewById(id);
      if (lineView1 == null) {
        break missingId;
      }

      id = R.id.more_star_tv;
      AppCompatTextView moreStarTv = rootView.findViewById(id);
      if (moreStarTv == null) {
        break missingId;
      }

      id = R.id.name_tv;
      AppCompatTextView nameTv = rootView.findViewById(id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.old_reward_state_iv;
      AppCompatImageView oldRewardStateIv = rootView.findViewById(id);
      if (oldRewardStateIv == null) {
        break missingId;
      }

      id = R.id.reward_iv;
      AppCompatImageView rewardIv = rootView.findViewById(id);
      if (rewardIv == null) {
        break missingId;
      }

      id = R.id.reward_layout;
      LinearLayout rewardLayout = rootView.findViewById(id);
      if (rewardLayout == null) {
        break missingId;
      }

      id = R.id.reward_state_iv;
      AppCompatImageView rewardStateIv = rootView.findViewById(id);
      if (rewardStateIv == null) {
        break missingId;
      }

      id = R.id.rule_btn;
      AppCompatTextView ruleBtn = rootView.findViewById(id);
      if (ruleBtn == null) {
        break missingId;
      }

      id = R.id.star_header_layout;
      LinearLayout starHeaderLayout = rootView.findViewById(id);
      if (starHeaderLayout == null) {
        break missingId;
      }

      // Last of thirty-two lookups; reaching the return below means every required id was found.
      id = R.id.star_recycle_view;
      RecyclerView starRecycleView = rootView.findViewById(id);
      if (starRecycleView == null) {
        break missingId;
      }

      // This cast is the only check on the root's class; a root that is not a NestedScrollView
      // throws ClassCastException here, after all lookups have passed.
      return new ModuleMyActivityBtcGuessingBinding((NestedScrollView) rootView,
          curIncreasePercentTv, curPriceLineIv, curPriceSourceTv, curPriceTv,
          guessingCurHeaderLayout, guessingCurLayout, guessingHintTv, guessingInputPriceEdit,
          guessingNumTv, guessingOldInputPriceTv, guessingOldLayout, guessingOldMoreTv,
          guessingOldSubmitTv, guessingOldTimePriceTv, guessingOldTimeTv, guessingStatueTv,
          guessingSubmitTv, guessingTimeHourTv, guessingTimeLayout, guessingTimeMinuteTv,
          guessingTimePriceTv, guessingTimeSecondTv, lineView1, moreStarTv, nameTv, oldRewardStateIv,
          rewardIv, rewardLayout, rewardStateIv, ruleBtn, starHeaderLayout, starRecycleView);
    }
    // Reached only through a break. getResourceName yields the package:type/entry form, for
    // example a name ending in id/rule_btn when rule_btn was missing, and itself throws
    // Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked NullPointerException, so callers need no try block; the message carries the
    // readable resource name rather than the raw integer id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
