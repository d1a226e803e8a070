/*
 * Binds three image views from a toolbar layout whose root is a LinearLayout. It has no inflate
 * method, so callers must pass an already inflated view to bind. bind checks each view by id and
 * either builds the binding or throws, naming the first missing view.
 */
package com.dorvirex.my.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.dorvirex.my.R;

public final class ModuleMyToolbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView settingIv;

  @NonNull
  public final AppCompatImageView shakeHintIv;

  @NonNull
  public final AppCompatImageView shakeIv;

  private ModuleMyToolbarBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView settingIv, @NonNull AppCompatImageView shakeHintIv,
      @NonNull AppCompatImageView shakeIv) {
    this.rootView = rootView;
    this.settingIv = settingIv;
    this.shakeHintIv = shakeHintIv;
    this.shakeIv = shakeIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Looks up setting_iv, shake_hint_iv and shake_iv in that order and casts the root to
   * LinearLayout. If shake_hint_iv is absent, the lookup of shake_iv never runs and the message
   * names shake_hint_iv.
   */
  @NonNull
  public static ModuleMyToolbarBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.setting_iv;
      AppCompatImageView settingIv = rootView.findViewById(id);
      if (settingIv == null) {
        break missingId;
      }

      id = R.id.shake_hint_iv;
      AppCompatImageView shakeHintIv = rootView.findViewById(id);
      if (shakeHintIv == null) {
        break missingId;
      }

      id = R.id.shake_iv;
      AppCompatImageView shakeIv = rootView.findViewById(id);
      if (shakeIv == null) {
        break missingId;
      }

      return new ModuleMyToolbarBinding((LinearLayout) rootView, settingIv, shakeHintIv, shakeIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
