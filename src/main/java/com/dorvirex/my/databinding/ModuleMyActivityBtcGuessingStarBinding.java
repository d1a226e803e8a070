/*
 * View binding for module_my_activity_btc_guessing_star. The inflate overloads create the
 * LinearLayout-rooted tree, and bind finds the RecyclerView, image and text children by id. The
 * private constructor then stores them in final fields. bind throws NullPointerException naming
 * the first id it cannot find.
 */
package com.dorvirex.my.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dorvirex.my.R;

public final class ModuleMyActivityBtcGuessingStarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final AppCompatImageView sortIv;

  @NonNull
  public final AppCompatTextView sortTv;

  private ModuleMyActivityBtcGuessingStarBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recycleView, @NonNull AppCompatImageView sortIv,
      @NonNull AppCompatTextView sortTv) {
    this.rootView = rootView;
    this.recycleView = recycleView;
    this.sortIv = sortIv;
    this.sortTv = sortTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleMyActivityBtcGuessingStarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleMyActivityBtcGuessingStarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflated root rather than parent is returned, while a non-null
    // parent still supplies its layout params.
    View root = inflater.inflate(R.layout.module_my_activity_btc_guessing_star, parent, false);
    // When true, parent must be non-null; otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleMyActivityBtcGuessingStarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Lookups run recycle_view, sort_iv, sort_tv; if sort_iv and sort_tv are both missing, the
    // error names sort_iv, the first one checked.
    missingId: {
      id = R.id.recycle_view;
      RecyclerView recycleView = rootView.findViewById(id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.sort_iv;
      AppCompatImageView sortIv = rootView.findViewById(id);
      if (sortIv == null) {
        break missingId;
      }

      id = R.id.sort_tv;
      AppCompatTextView sortTv = rootView.findViewById(id);
      if (sortTv == null) {
        break missingId;
      }

      // Throws ClassCastException if the given root is not a LinearLayout, even when all three
      // children exist.
      return new ModuleMyActivityBtcGuessingStarBinding((LinearLayout) rootView, recycleView, sortIv,
          sortTv);
    }
    // For a missing sort_tv this yields a name ending in id/sort_tv, which is appended to the
    // message thrown next.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
