/*
 * Binds the views of the module_my_fragment_my layout to typed final fields so callers need no
 * findViewById of their own. Either inflate overload inflates the layout and passes its root to
 * bind, which looks up every required child by id, in a fixed order, and fails on the first one
 * that is absent. Two included sub-layouts are wrapped in their own binding classes rather than
 * kept as plain views. Once built, the object only hands out the references it was given, and
 * getRoot returns the SmartRefreshLayout at the top of the layout.
 */
package com.dorvirex.my.databinding;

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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lib.base.view.CircleImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dorvirex.my.R;

public final class ModuleMyFragmentMyBinding implements ViewBinding {
  /**
   * Top view of the inflated layout; bind casts the view it receives to SmartRefreshLayout, so the
   * layout's root must be of that type.
   */
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final CircleImageView avatarIv;

  @NonNull
  public final RecyclerView baseRecycleView;

  @NonNull
  public final FrameLayout calculateForceLayout;

  @NonNull
  public final AppCompatTextView calculateForceTv;

  @NonNull
  public final ConstraintLayout loginFinishedLayout;

  @NonNull
  public final AppCompatTextView loginTv;

  @NonNull
  public final AppCompatTextView medalShowTv;

  @NonNull
  public final RecyclerView moreRecycleView;

  /**
   * Holds a binding object for the included layout, not the view itself; its views are reached
   * through this binding's own fields.
   */
  @NonNull
  public final ModuleMyAdvBinding myAdvLayout;

  @NonNull
  public final AppCompatTextView nikeTv;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final LinearLayout serviceLayout;

  @NonNull
  public final AppCompatTextView signinTv;

  @NonNull
  public final AppCompatTextView tlIdTv;

  @NonNull
  public final FrameLayout tlbcLayout;

  @NonNull
  public final AppCompatTextView tlbcTv;

  /**
   * Holds a binding for the included toolbar layout rather than the raw view, built by
   * ModuleMyToolbarBinding.bind during bind.
   */
  @NonNull
  public final ModuleMyToolbarBinding toolbarLayout;

  @NonNull
  public final AppCompatImageView vipHelp;

  @NonNull
  public final AppCompatImageView vipIv;

  /**
   * Private so that instances come only from bind, which passes every reference only after all of
   * the lookups have succeeded.
   */
  private ModuleMyFragmentMyBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull CircleImageView avatarIv, @NonNull RecyclerView baseRecycleView,
      @NonNull FrameLayout calculateForceLayout, @NonNull AppCompatTextView calculateForceTv,
      @NonNull ConstraintLayout loginFinishedLayout, @NonNull AppCompatTextView loginTv,
      @NonNull AppCompatTextView medalShowTv, @NonNull RecyclerView moreRecycleView,
      @NonNull ModuleMyAdvBinding myAdvBinding, @NonNull AppCompatTextView nikeTv,
      @NonNull NestedScrollView scrollView, @NonNull LinearLayout serviceLayout,
      @NonNull AppCompatTextView signinTv, @NonNull AppCompatTextView tlIdTv,
      @NonNull FrameLayout tlbcLayout, @NonNull AppCompatTextView tlbcTv,
      @NonNull ModuleMyToolbarBinding toolbarBinding, @NonNull AppCompatImageView vipHelp,
      @NonNull AppCompatImageView vipIv) {
    this.rootView = rootView;
    this.avatarIv = avatarIv;
    this.baseRecycleView = baseRecycleView;
    this.calculateForceLayout = calculateForceLayout;
    this.calculateForceTv = calculateForceTv;
    this.loginFinishedLayout = loginFinishedLayout;
    this.loginTv = loginTv;
    this.medalShowTv = medalShowTv;
    this.moreRecycleView = moreRecycleView;
    this.myAdvLayout = myAdvBinding;
    this.nikeTv = nikeTv;
    this.scrollView = scrollView;
    this.serviceLayout = serviceLayout;
    this.signinTv = signinTv;
    this.tlIdTv = tlIdTv;
    this.tlbcLayout = tlbcLayout;
    this.tlbcTv = tlbcTv;
    this.toolbarLayout = toolbarBinding;
    this.vipHelp = vipHelp;
    this.vipIv = vipIv;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no layout params from a
   * container.
   */
  @NonNull
  public static ModuleMyFragmentMyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the inflated root is added to it
   * directly.
   */
  @NonNull
  public static ModuleMyFragmentMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false still lets a non-null parent supply layout params;
    // attaching is then done by hand so the returned root is the layout's own root, not the
    // parent.
    View root = inflater.inflate(R.layout.module_my_fragment_my, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects the root of module_my_fragment_my; the search covers the whole subtree under rootView,
   * and a view of the wrong type makes its cast throw ClassCastException.
   */
  @NonNull
  public static ModuleMyFragmentMyBinding bind(@NonNull View rootView) {
    // Any missing view jumps out of the block with its id left in "id" for the error message.
    int id;
    missingId: {
      // Lookups run in field order, so if both avatar_iv and vip_iv were absent, the error would
      // name avatar_iv, the first one checked.
      id = R.id.avatar_iv;
      CircleImageView avatarIv = (CircleImageView) rootView.findViewById(id);
      if (avatarIv == null) {
        break missingId;
      }

      id = R.id.base_recycle_view;
      RecyclerView baseRecycleView = (RecyclerView) rootView.findViewById(id);
      if (baseRecycleView == null) {
        break missingId;
      }

      id = R.id.calculate_force_layout;
      FrameLayout calculateForceLayout = (FrameLayout) rootView.findViewById(id);
      if (calculateForceLayout == null) {
        break missingId;
      }

      id = R.id.calculate_force_tv;
      AppCompatTextView calculateForceTv = (AppCompatTextView) rootView.findViewById(id);
      if (calculateForceTv == null) {
        break missingId;
      }

      id = R.id.login_finished_layout;
      ConstraintLayout loginFinishedLayout = (ConstraintLayout) rootView.findViewById(id);
      if (loginFinishedLayout == null) {
        break missingId;
      }

      id = R.id.login_tv;
      AppCompatTextView loginTv = (AppCompatTextView) rootView.findViewById(id);
      if (loginTv == null) {
        break missingId;
      }

      id = R.id.medal_show_tv;
      AppCompatTextView medalShowTv = (AppCompatTextView) rootView.findViewById(id);
      if (medalShowTv == null) {
        break missingId;
      }

      id = R.id.more_recycle_view;
      RecyclerView moreRecycleView = (RecyclerView) rootView.findViewById(id);
      if (moreRecycleView == null) {
        break missingId;
      }

      id = R.id.my_adv_layout;
      // Looked up as a plain View because it is the root of an included layout;
      // ModuleMyAdvBinding.bind then resolves that layout's own children.
      View myAdvLayout = rootView.findViewById(id);
      if (myAdvLayout == null) {
        break missingId;
      }
      // Any failure inside the nested bind comes from ModuleMyAdvBinding, not from this method's
      // missingId path.
      ModuleMyAdvBinding myAdvBinding = ModuleMyAdvBinding.bind(myAdvLayout);

      id = R.id.nike_tv;
      AppCompatTextView nikeTv = (AppCompatTextView) rootView.findViewById(id);
      if (nikeTv == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = (NestedScrollView) rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.service_layout;
      LinearLayout serviceLayout = (LinearLayout) rootView.findViewById(id);
      if (serviceLayout == null) {
        break missingId;
      }

      id = R.id.signin_tv;
      AppCompatTextView signinTv = (AppCompatTextView) rootView.findViewById(id);
      if (signinTv == null) {
        break missingId;
      }

      id = R.id.tl_id_tv;
      AppCompatTextView tlIdTv = (AppCompatTextView) rootView.findViewById(id);
      if (tlIdTv == null) {
        break missingId;
      }

      id = R.id.tlbc_layout;
      FrameLayout tlbcLayout = (FrameLayout) rootView.findViewById(id);
      if (tlbcLayout == null) {
        break missingId;
      }

      id = R.id.tlbc_tv;
      AppCompatTextView tlbcTv = (AppCompatTextView) rootView.findViewById(id);
      if (tlbcTv == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      // Same pattern as my_adv_layout: only the included root is checked here, and the toolbar's
      // inner views are checked by ModuleMyToolbarBinding.bind.
      View toolbarLayout = rootView.findViewById(id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ModuleMyToolbarBinding toolbarBinding = ModuleMyToolbarBinding.bind(toolbarLayout);

      id = R.id.vip_help;
      AppCompatImageView vipHelp = (AppCompatImageView) rootView.findViewById(id);
      if (vipHelp == null) {
        break missingId;
      }

      id = R.id.vip_iv;
      AppCompatImageView vipIv = (AppCompatImageView) rootView.findViewById(id);
      if (vipIv == null) {
        break missingId;
      }

      // Reached only when every lookup has returned a view; the root cast requires the layout's
      // top element to be a SmartRefreshLayout.
      return new ModuleMyFragmentMyBinding((SmartRefreshLayout) rootView, avatarIv, baseRecycleView,
          calculateForceLayout, calculateForceTv, loginFinishedLayout, loginTv, medalShowTv,
          moreRecycleView, myAdvBinding, nikeTv, scrollView, serviceLayout, signinTv, tlIdTv,
          tlbcLayout, tlbcTv, toolbarBinding, vipHelp, vipIv);
    }
    // getResourceName turns the numeric id held in "id" into a readable name of the form
    // package:id/entry, for example one ending in id/nike_tv when nikeTv is the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here stops a binding from ever holding a null in a field marked NonNull.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
