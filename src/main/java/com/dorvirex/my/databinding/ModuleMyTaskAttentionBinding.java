/*
 * Binds the child views of the module_my_task_attention layout to typed public fields, so callers
 * can use them without repeated lookups. The inflate methods inflate the layout and pass the new
 * root to bind; bind can also be called directly on a view that is already inflated. bind looks up
 * eight child views by id in a fixed order and builds the binding only if it finds every one.
 * getRoot returns the NestedScrollView that bind received.
 */
package com.dorvirex.my.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.lib.base.view.CustomPasswordView;
import com.dorvirex.my.R;

public final class ModuleMyTaskAttentionBinding implements ViewBinding {
  /**
   * Root of the layout. bind casts the view it receives to NestedScrollView, so a root of any
   * other type fails with ClassCastException.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppCompatTextView hint1Tv;

  @NonNull
  public final AppCompatTextView hint2Tv;

  @NonNull
  public final AppCompatTextView hint3Tv;

  @NonNull
  public final LinearLayout inviteInputLayout;

  @NonNull
  public final AppCompatEditText inviteInputView;

  @NonNull
  public final CustomPasswordView passwordView;

  @NonNull
  public final AppCompatButton sureTv;

  @NonNull
  public final AppCompatTextView wxOpenTv;

  /**
   * Private, so every instance comes from bind, which has already checked each argument for null.
   */
  private ModuleMyTaskAttentionBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatTextView hint1Tv, @NonNull AppCompatTextView hint2Tv,
      @NonNull AppCompatTextView hint3Tv, @NonNull LinearLayout inviteInputLayout,
      @NonNull AppCompatEditText inviteInputView, @NonNull CustomPasswordView passwordView,
      @NonNull AppCompatButton sureTv, @NonNull AppCompatTextView wxOpenTv) {
    this.rootView = rootView;
    this.hint1Tv = hint1Tv;
    this.hint2Tv = hint2Tv;
    this.hint3Tv = hint3Tv;
    this.inviteInputLayout = inviteInputLayout;
    this.inviteInputView = inviteInputView;
    this.passwordView = passwordView;
    this.sureTv = sureTv;
    this.wxOpenTv = wxOpenTv;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleMyTaskAttentionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no parent supplies layout params for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleMyTaskAttentionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so a given parent only supplies layout params. Attaching with
    // addView afterwards lets bind receive the inflated root itself rather than the parent.
    View root = inflater.inflate(R.layout.module_my_task_attention, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleMyTaskAttentionBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // The labeled block is left at the first lookup that returns null, and id still holds that
    // view's id. Reaching the return means all eight views were found.
    missingId: {
      id = R.id.hint1_tv;
      AppCompatTextView hint1Tv = rootView.findViewById(id);
      if (hint1Tv == null) {
        break missingId;
      }

      id = R.id.hint2_tv;
      AppCompatTextView hint2Tv = rootView.findViewById(id);
      if (hint2Tv == null) {
        break missingId;
      }

      id = R.id.hint3_tv;
      AppCompatTextView hint3Tv = rootView.findViewById(id);
      if (hint3Tv == null) {
        break missingId;
      }

      id = R.id.invite_input_layout;
      LinearLayout inviteInputLayout = rootView.findViewById(id);
      if (inviteInputLayout == null) {
        break missingId;
      }

      id = R.id.invite_input_view;
      AppCompatEditText inviteInputView = rootView.findViewById(id);
      if (inviteInputView == null) {
        break missingId;
      }

      id = R.id.password_view;
      CustomPasswordView passwordView = rootView.findViewById(id);
      if (passwordView == null) {
        break missingId;
      }

      id = R.id.sure_tv;
      AppCompatButton sureTv = rootView.findViewById(id);
      if (sureTv == null) {
        break missingId;
      }

      id = R.id.wx_open_tv;
      AppCompatTextView wxOpenTv = rootView.findViewById(id);
      if (wxOpenTv == null) {
        break missingId;
      }

      return new ModuleMyTaskAttentionBinding((NestedScrollView) rootView, hint1Tv, hint2Tv,
          hint3Tv, inviteInputLayout, inviteInputView, passwordView, sureTv, wxOpenTv);
    }
    // getResourceName turns the id into its full resource name. For example, if only
    // invite_input_view is absent, the message ends with that entry's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
