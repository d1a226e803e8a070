/*
 * Binds the settings layout module_my_activity_setting to typed fields. The inflate overloads
 * build the tree and pass its root to bind, which looks up twelve child views by id and hands them
 * to the private constructor. bind throws at the first missing id, so every instance holds
 * non-null references to all twelve views and to the NestedScrollView root. The children are nine
 * LinearLayout rows, two AppCompatTextView fields and one ToggleView.
 */
package com.dorvirex.my.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.lib.base.view.ToggleView;
import com.dorvirex.my.R;

public final class ModuleMyActivitySettingBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootScrollView;

  @NonNull
  public final LinearLayout aboutMyLayout;

  @NonNull
  public final LinearLayout agreementLayout;

  @NonNull
  public final LinearLayout checkUpdateLayout;

  @NonNull
  public final LinearLayout loginPasswordLayout;

  @NonNull
  public final AppCompatTextView logoutTv;

  @NonNull
  public final LinearLayout orderList;

  @NonNull
  public final LinearLayout payPasswordLayout;

  @NonNull
  public final LinearLayout privacyLayout;

  @NonNull
  public final LinearLayout pushSettingLayout;

  @NonNull
  public final LinearLayout userinfoLayout;

  @NonNull
  public final AppCompatTextView versionTv;

  @NonNull
  public final ToggleView wxToggleView;

  /**
   * Private, so only bind constructs an instance, and only after every reference has passed its
   * null check.
   */
  private ModuleMyActivitySettingBinding(@NonNull NestedScrollView rootScrollView,
      @NonNull LinearLayout aboutMyLayout, @NonNull LinearLayout agreementLayout,
      @NonNull LinearLayout checkUpdateLayout, @NonNull LinearLayout loginPasswordLayout,
      @NonNull AppCompatTextView logoutTv, @NonNull LinearLayout orderList,
      @NonNull LinearLayout payPasswordLayout, @NonNull LinearLayout privacyLayout,
      @NonNull LinearLayout pushSettingLayout, @NonNull LinearLayout userinfoLayout,
      @NonNull AppCompatTextView versionTv, @NonNull ToggleView wxToggleView) {
    this.rootScrollView = rootScrollView;
    this.aboutMyLayout = aboutMyLayout;
    this.agreementLayout = agreementLayout;
    this.checkUpdateLayout = checkUpdateLayout;
    this.loginPasswordLayout = loginPasswordLayout;
    this.logoutTv = logoutTv;
    this.orderList = orderList;
    this.payPasswordLayout = payPasswordLayout;
    this.privacyLayout = privacyLayout;
    this.pushSettingLayout = pushSettingLayout;
    this.userinfoLayout = userinfoLayout;
    this.versionTv = versionTv;
    this.wxToggleView = wxToggleView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootScrollView;
  }

  /**
   * Inflates with no parent and no attach, so the returned root is detached until the caller adds
   * it.
   */
  @NonNull
  public static ModuleMyActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleMyActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the new root rather than parent; when a parent
    // is given, it still supplies the layout params.
    View root = inflater.inflate(R.layout.module_my_activity_setting, parent, false);
    // parent must be non-null whenever attachToParent is true, since it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleMyActivitySettingBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so a missing view can be named in the error.
    int id;
    // Labeled block used as the single failure exit: a break leaves id set to the failed lookup
    // and skips straight to the error code below.
    missingId: {
      // Order decides which id is reported: if both about_my_layout and wx_toggle_view were
      // absent, id would still be about_my_layout at the break, so only that name appears in the
      // error.
      id = R.id.about_my_layout;
      LinearLayout aboutMyLayout = rootView.findViewById(id);
      if (aboutMyLayout == null) {
        break missingId;
      }

      id = R.id.agreement_layout;
      LinearLayout agreementLayout = rootView.findViewById(id);
      if (agreementLayout == null) {
        break missingId;
      }

      id = R.id.check_update_layout;
      LinearLayout checkUpdateLayout = rootView.findViewById(id);
      if (checkUpdateLayout == null) {
        break missingId;
      }

      id = R.id.login_password_layout;
      LinearLayout loginPasswordLayout = rootView.findViewById(id);
      if (loginPasswordLayout == null) {
        break missingId;
      }

      id = R.id.logout_tv;
      AppCompatTextView logoutTv = rootView.findViewById(id);
      if (logoutTv == null) {
        break missingId;
      }

      id = R.id.order_list;
      LinearLayout orderList = rootView.findViewById(id);
      if (orderList == null) {
        break missingId;
      }

      id = R.id.pay_password_layout;
      LinearLayout payPasswordLayout = rootView.findViewById(id);
      if (payPasswordLayout == null) {
        break missingId;
      }

      id = R.id.privacy_layout;
      LinearLayout privacyLayout = rootView.findViewById(id);
      if (privacyLayout == null) {
        break missingId;
      }

      id = R.id.push_setting_layout;
      LinearLayout pushSettingLayout = rootView.findViewById(id);
      if (pushSettingLayout == null) {
        break missingId;
      }

      id = R.id.userinfo_layout;
      LinearLayout userinfoLayout = rootView.findViewById(id);
      if (userinfoLayout == null) {
        break missingId;
      }

      id = R.id.version_tv;
      AppCompatTextView versionTv = rootView.findViewById(id);
      if (versionTv == null) {
        break missingId;
      }

      // Last lookup; if the view with this id exists but is not a ToggleView, the assignment fails
      // with a ClassCastException rather than the missing-view error.
      id = R.id.wx_toggle_view;
      ToggleView wxToggleView = rootView.findViewById(id);
      if (wxToggleView == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed; the layout's root element must be a
      // NestedScrollView for this cast to hold.
      return new ModuleMyActivitySettingBinding((NestedScrollView) rootView, aboutMyLayout,
          agreementLayout, checkUpdateLayout, loginPasswordLayout, logoutTv, orderList,
          payPasswordLayout, privacyLayout, pushSettingLayout, userinfoLayout, versionTv,
          wxToggleView);
    }
    // Converts the failed numeric id into its package:type/entry resource name, so the message
    // shows for example a name ending in id/version_tv.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here keeps every public field non-null for callers; there is no partially bound
    // instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
