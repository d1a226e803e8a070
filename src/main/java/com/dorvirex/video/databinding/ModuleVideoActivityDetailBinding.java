/*
 * View binding for the video detail activity layout: both inflate overloads pass the inflated root
 * to bind, which looks up the CustomGSYVideoPlayer by id and wraps it with the LinearLayout root.
 * If the player is absent, bind throws a NullPointerException naming that id's resource.
 */
package com.dorvirex.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lib.video.CustomGSYVideoPlayer;
import com.dorvirex.video.R;

public final class ModuleVideoActivityDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomGSYVideoPlayer playerView;

  private ModuleVideoActivityDetailBinding(@NonNull LinearLayout rootView,
      @NonNull CustomGSYVideoPlayer playerView) {
    this.rootView = rootView;
    this.playerView = playerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleVideoActivityDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleVideoActivityDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's own root instead of the parent;
    // attaching, which needs a non-null parent, is then done by hand.
    View root = inflater.inflate(R.layout.module_video_activity_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleVideoActivityDetailBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.player_view;
      CustomGSYVideoPlayer playerView = (CustomGSYVideoPlayer) rootView.findViewById(id);
      if (playerView == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a LinearLayout; otherwise a
      // ClassCastException is thrown instead of the missing-view error.
      return new ModuleVideoActivityDetailBinding((LinearLayout) rootView, playerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
