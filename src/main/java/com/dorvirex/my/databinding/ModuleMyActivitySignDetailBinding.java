/*
 * Gives typed access to the views of the sign-detail layout, whose root is a NestedScrollView.
 * Both inflate overloads end in bind. Bind looks up every required id under the root in a fixed
 * order, then either passes all thirty-five views to the private constructor or throws on the
 * first one it cannot find. The constructor is private and the fields are final, so any instance
 * that exists holds a non-null reference in every field. Callers read the public fields directly
 * and call getRoot for the view to display.
 */
package com.dorvirex.my.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.lib.base.common.banner.CommonBanner;
import com.lib.base.view.FlipBoardView;
import com.dorvirex.my.R;

public final class ModuleMyActivitySignDetailBinding implements ViewBinding {
  /**
   * This is the view passed to bind, cast to NestedScrollView, and the object getRoot returns.
   * Unlike every other field it is not found by id.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Filled from id banner_view; the constructor parameter is called banner but is stored in this
   * field.
   */
  @NonNull
  public final CommonBanner bannerView;

  /**
   * A FrameLayout container found at native_express_ad_layout; bind requires it to exist, so it
   * must be present in the layout even when the caller leaves it empty.
   */
  @NonNull
  public final FrameLayout nativeExpressAdLayout;

  /**
   * Four flip boards numbered 1 to 4, each found at its own sign_num_flip id. The signNumLastTv
   * and signNumTv text views below follow the same 1 to 4 numbering.
   */
  @NonNull
  public final FlipBoardView signNumFlip1;

  @NonNull
  public final FlipBoardView signNumFlip2;

  @NonNull
  public final FlipBoardView signNumFlip3;

  @NonNull
  public final FlipBoardView signNumFlip4;

  @NonNull
  public final AppCompatTextView signNumLastTv1;

  @NonNull
  public final AppCompatTextView signNumLastTv2;

  @NonNull
  public final AppCompatTextView signNumLastTv3;

  @NonNull
  public final AppCompatTextView signNumLastTv4;

  @NonNull
  public final AppCompatTextView signNumTv1;

  @NonNull
  public final AppCompatTextView signNumTv2;

  @NonNull
  public final AppCompatTextView signNumTv3;

  @NonNull
  public final AppCompatTextView signNumTv4;

  /**
   * The only progress bar in the binding, found at sign_progress; like every other field it must
   * exist or bind throws.
   */
  @NonNull
  public final ProgressBar signProgress;

  /**
   * Reward text views exist only for the suffixes 3, 5 and 7, the same suffixes as the
   * signRewardStatusIv image views below; there are no 1, 2, 4 or 6 variants.
   */
  @NonNull
  public final AppCompatTextView signRewardNumTv3;

  @NonNull
  public final AppCompatTextView signRewardNumTv5;

  @NonNull
  public final AppCompatTextView signRewardNumTv7;

  @NonNull
  public final AppCompatImageView signRewardStatusIv3;

  @NonNull
  public final AppCompatImageView signRewardStatusIv5;

  @NonNull
  public final AppCompatImageView signRewardStatusIv7;

  /**
   * Status text views run from 1 to 7, the same range as the signSuccessIv image views, unlike the
   * four-slot flip and number groups above.
   */
  @NonNull
  public final AppCompatTextView signStatusTv1;

  @NonNull
  public final AppCompatTextView signStatusTv2;

  @NonNull
  public final AppCompatTextView signStatusTv3;

  @NonNull
  public final AppCompatTextView signStatusTv4;

  @NonNull
  public final AppCompatTextView signStatusTv5;

  @NonNull
  public final AppCompatTextView signStatusTv6;

  @NonNull
  public final AppCompatTextView signStatusTv7;

  /**
   * Seven image views, one per suffix 1 to 7, each found at the sign_success_iv id with the same
   * number.
   */
  @NonNull
  public final AppCompatImageView signSuccessIv1;

  @NonNull
  public final AppCompatImageView signSuccessIv2;

  @NonNull
  public final AppCompatImageView signSuccessIv3;

  @NonNull
  public final AppCompatImageView signSuccessIv4;

  @NonNull
  public final AppCompatImageView signSuccessIv5;

  @NonNull
  public final AppCompatImageView signSuccessIv6;

  @NonNull
  public final AppCompatImageView signSuccessIv7;

  /**
   * Only bind calls this, and only after every lookup has returned non-null, so arguments are
   * stored without checks. Their order must match the argument list in bind exactly. Adding a view
   * means adding a field, a parameter here and a lookup in bind.
   */
  private ModuleMyActivitySignDetailBinding(@NonNull NestedScrollView rootView,
      @NonNull CommonBanner banner, @NonNull FrameLayout nativeExpressAdLayout,
      @NonNull FlipBoardView signNumFlip1, @NonNull FlipBoardView signNumFlip2,
      @NonNull FlipBoardView signNumFlip3, @NonNull FlipBoardView signNumFlip4,
      @NonNull AppCompatTextView signNumLastTv1, @NonNull AppCompatTextView signNumLastTv2,
      @NonNull AppCompatTextView signNumLastTv3, @NonNull AppCompatTextView signNumLastTv4,
      @NonNull AppCompatTextView signNumTv1, @NonNull AppCompatTextView signNumTv2,
      @NonNull AppCompatTextView signNumTv3, @NonNull AppCompatTextView signNumTv4,
      @NonNull ProgressBar signProgress, @NonNull AppCompatTextView signRewardNumTv3,
      @NonNull AppCompatTextView signRewardNumTv5, @NonNull AppCompatTextView signRewardNumTv7,
      @NonNull AppCompatImageView signRewardStatusIv3, @NonNull AppCompatImageView signRewardStatusIv5,
      @NonNull AppCompatImageView signRewardStatusIv7, @NonNull AppCompatTextView signStatusTv1,
      @NonNull AppCompatTextView signStatusTv2, @NonNull AppCompatTextView signStatusTv3,
      @NonNull AppCompatTextView signStatusTv4, @NonNull AppCompatTextView signStatusTv5,
      @NonNull AppCompatTextView signStatusTv6, @NonNull AppCompatTextView signStatusTv7,
      @NonNull AppCompatImageView signSuccessIv1, @NonNull AppCompatImageView signSuccessIv2,
      @NonNull AppCompatImageView signSuccessIv3, @NonNull AppCompatImageView signSuccessIv4,
      @NonNull AppCompatImageView signSuccessIv5, @NonNull AppCompatImageView signSuccessIv6,
      @NonNull AppCompatImageView signSuccessIv7) {
    this.rootView = rootView;
    this.bannerView = banner;
    this.nativeExpressAdLayout = nativeExpressAdLayout;
    this.signNumFlip1 = signNumFlip1;
    this.signNumFlip2 = signNumFlip2;
    this.signNumFlip3 = signNumFlip3;
    this.signNumFlip4 = signNumFlip4;
    this.signNumLastTv1 = signNumLastTv1;
    this.signNumLastTv2 = signNumLastTv2;
    this.signNumLastTv3 = signNumLastTv3;
    this.signNumLastTv4 = signNumLastTv4;
    this.signNumTv1 = signNumTv1;
    this.signNumTv2 = signNumTv2;
    this.signNumTv3 = signNumTv3;
    this.signNumTv4 = signNumTv4;
    this.signProgress = signProgress;
    this.signRewardNumTv3 = signRewardNumTv3;
    this.signRewardNumTv5 = signRewardNumTv5;
    this.signRewardNumTv7 = signRewardNumTv7;
    this.signRewardStatusIv3 = signRewardStatusIv3;
    this.signRewardStatusIv5 = signRewardStatusIv5;
    this.signRewardStatusIv7 = signRewardStatusIv7;
    this.signStatusTv1 = signStatusTv1;
    this.signStatusTv2 = signStatusTv2;
    this.signStatusTv3 = signStatusTv3;
    this.signStatusTv4 = signStatusTv4;
    this.signStatusTv5 = signStatusTv5;
    this.signStatusTv6 = signStatusTv6;
    this.signStatusTv7 = signStatusTv7;
    this.signSuccessIv1 = signSuccessIv1;
    this.signSuccessIv2 = signSuccessIv2;
    this.signSuccessIv3 = signSuccessIv3;
    this.signSuccessIv4 = signSuccessIv4;
    this.signSuccessIv5 = signSuccessIv5;
    this.signSuccessIv6 = signSuccessIv6;
    this.signSuccessIv7 = signSuccessIv7;
  }

  /**
   * Returns the same NestedScrollView object bind received, which is the view to display.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent by delegating with null and false, so the root's layout parameters
   * from the layout file are not resolved against any container.
   */
  @NonNull
  public static ModuleMyActivitySignDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false and adds the view itself when asked. When attaching,
   * LayoutInflater returns the parent rather than the new view, but bind needs the new root.
   * Passing parent still lets the root's layout parameters be built for that container. When
   * attachToParent is true, parent must be non-null, or the addView call fails.
   */
  @NonNull
  public static ModuleMyActivitySignDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.module_my_activity_sign_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each id in field order inside the labeled block missingId. Any null result breaks
   * out, skips the constructor and falls through to the throw. The local id always holds the id
   * just tried, so the error names the first absent view. Example: if the layout lacked
   * sign_progress, the first fourteen lookups succeed. The fifteenth sets id to sign_progress and
   * findViewById returns null, so the message names that resource.
   */
  @NonNull
  public static ModuleMyActivitySignDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.banner_view;
      // findViewById searches rootView and its descendants. The result is cast to the declared
      // type on assignment, so a view with the right id but a different class raises
      // ClassCastException instead of reaching the null check.
      CommonBanner banner = rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.native_express_ad_layout;
      FrameLayout nativeExpressAdLayout = rootView.findViewById(id);
      if (nativeExpressAdLayout == null) {
        break missingId;
      }

      id = R.id.sign_num_flip1;
      FlipBoardView signNumFlip1 = rootView.findViewById(id);
      if (signNumFlip1 == null) {
        break missingId;
      }

      id = R.id.sign_num_flip2;
      FlipBoardView signNumFlip2 = rootView.findViewById(id);
      if (signNumFlip2 == null) {
        break missingId;
      }

      id = R.id.sign_num_flip3;
      FlipBoardView signNumFlip3 = rootView.findViewById(id);
      if (signNumFlip3 == null) {
        break missingId;
      }

      id = R.id.sign_num_flip4;
      FlipBoardView signNumFlip4 = rootView.findViewById(id);
      if (signNumFlip4 == null) {
        break missingId;
      }

      id = R.id.sign_num_last_tv1;
      AppCompatTextView signNumLastTv1 = rootView.findViewById(id);
      if (signNumLastTv1 == null) {
        break missingId;
      }

      id = R.id.sign_num_last_tv2;
      AppCompatTextView signNumLastTv2 = rootView.findViewById(id);
      if (signNumLastTv2 == null) {
        break missingId;
      }

      id = R.id.sign_num_last_tv3;
      AppCompatTextView signNumLastTv3 = rootView.findViewById(id);
      if (signNumLastTv3 == null) {
        break missingId;
      }

      id = R.id.sign_num_last_tv4;
      AppCompatTextView signNumLastTv4 = rootView.findViewById(id);
      if (signNumLastTv4 == null) {
        break missingId;
      }

      id = R.id.sign_num_tv1;
      AppCompatTextView signNumTv1 = rootView.findViewById(id);
      if (signNumTv1 == null) {
        break missingId;
      }

      id = R.id.sign_num_tv2;
      AppCompatTextView signNumTv2 = rootView.findViewById(id);
      if (signNumTv2 == null) {
        break missingId;
      }

      id = R.id.sign_num_tv3;
      AppCompatTextView signNumTv3 = rootView.findViewById(id);
      if (signNumTv3 == null) {
        break missingId;
      }

      id = R.id.sign_num_tv4;
      AppCompatTextView signNumTv4 = rootView.findViewById(id);
      if (signNumTv4 == null) {
        break missingId;
      }

      id = R.id.sign_progress;
      ProgressBar signProgress = rootView.findViewById(id);
      if (signProgress == null) {
        break missingId;
      }

      id = R.id.sign_reward_num_tv3;
      AppCompatTextView signRewardNumTv3 = rootView.findViewById(id);
      if (signRewardNumTv3 == null) {
        break missingId;
      }

      id = R.id.sign_reward_num_tv5;
      AppCompatTextView signRewardNumTv5 = rootView.findViewById(id);
      if (signRewardNumTv5 == null) {
        break missingId;
      }

      id = R.id.sign_reward_num_tv7;
      AppCompatTextView signRewardNumTv7 = rootView.findViewById(id);
      if (signRewardNumTv7 == null) {
        break missingId;
      }

      id = R.id.sign_reward_status_iv3;
      AppCompatImageView signRewardStatusIv3 = rootView.findViewById(id);
      if (signRewardStatusIv3 == null) {
        break missingId;
      }

      id = R.id.sign_reward_status_iv5;
      AppCompatImageView signRewardStatusIv5 = rootView.findViewById(id);
      if (signRewardStatusIv5 == null) {
        break missingId;
      }

      id = R.id.sign_reward_status_iv7;
      AppCompatImageView signRewardStatusIv7 = rootView.findViewById(id);
      if (signRewardStatusIv7 == null) {
        break missingId;
      }

      id = R.id.sign_status_tv1;
      AppCompatTextView signStatusTv1 = rootView.findViewById(id);
      if (signStatusTv1 == null) {
        break missingId;
      }

      id = R.id.sign_status_tv2;
      AppCompatTextView signStatusTv2 = rootView.findViewById(id);
      if (signStatusTv2 == null) {
        break missingId;
      }

      id = R.id.sign_status_tv3;
      AppCompatTextView signStatusTv3 = rootView.findViewById(id);
      if (signStatusTv3 == null) {
        break missingId;
      }

      id = R.id.sign_status_tv4;
      AppCompatTextView signStatusTv4 = rootView.findViewById(id);
      if (signStatusTv4 == null) {
        break missingId;
      }

      id = R.id.sign_status_tv5;
      AppCompatTextView signStatusTv5 = rootView.findViewById(id);
      if (signStatusTv5 == null) {
        break missingId;
      }

      id = R.id.sign_status_tv6;
      AppCompatTextView signStatusTv6 = rootView.findViewById(id);
      if (signStatusTv6 == null) {
        break missingId;
      }

      id = R.id.sign_status_tv7;
      AppCompatTextView signStatusTv7 = rootView.findViewById(id);
      if (signStatusTv7 == null) {
        break missingId;
      }

      id = R.id.sign_success_iv1;
      AppCompatImageView signSuccessIv1 = rootView.findViewById(id);
      if (signSuccessIv1 == null) {
        break missingId;
      }

      id = R.id.sign_success_iv2;
      AppCompatImageView signSuccessIv2 = rootView.findViewById(id);
      if (signSuccessIv2 == null) {
        break missingId;
      }

      id = R.id.sign_success_iv3;
      AppCompatImageView signSuccessIv3 = rootView.findViewById(id);
      if (signSuccessIv3 == null) {
        break missingId;
      }

      id = R.id.sign_success_iv4;
      AppCompatImageView signSuccessIv4 = rootView.findViewById(id);
      if (signSuccessIv4 == null) {
        break missingId;
      }

      id = R.id.sign_success_iv5;
      AppCompatImageView signSuccessIv5 = rootView.findViewById(id);
      if (signSuccessIv5 == null) {
        break missingId;
      }

      id = R.id.sign_success_iv6;
      AppCompatImageView signSuccessIv6 = rootView.findViewById(id);
      if (signSuccessIv6 == null) {
        break missingId;
      }

      id = R.id.sign_success_iv7;
      AppCompatImageView signSuccessIv7 = rootView.findViewById(id);
      if (signSuccessIv7 == null) {
        break missingId;
      }

      // Reached only when all thirty-five lookups succeeded. The cast requires rootView itself to
      // be a NestedScrollView; any other root type raises ClassCastException here.
      return new ModuleMyActivitySignDetailBinding((NestedScrollView) rootView, banner,
          nativeExpressAdLayout, signNumFlip1, signNumFlip2, signNumFlip3, signNumFlip4,
          signNumLastTv1, signNumLastTv2, signNumLastTv3, signNumLastTv4, signNumTv1, signNumTv2,
          signNumTv3, signNumTv4, signProgress, signRewardNumTv3, signRewardNumTv5,
          signRewardNumTv7, signRewardStatusIv3, signRewardStatusIv5, signRewardStatusIv7,
          signStatusTv1, signStatusTv2, signStatusTv3, signStatusTv4, signStatusTv5, signStatusTv6,
          signStatusTv7, signSuccessIv1, signSuccessIv2, signSuccessIv3, signSuccessIv4,
          signSuccessIv5, signSuccessIv6, signSuccessIv7);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message;
    // this happens only on the failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
