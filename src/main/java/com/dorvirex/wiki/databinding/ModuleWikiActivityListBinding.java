/*
 * Holds typed references to the six child views of the wiki list layout, whose root is a
 * LinearLayout. inflate inflates that layout and hands it to bind. bind finds each child by id in
 * a fixed order and constructs the binding only if all six are present. Otherwise it throws a
 * NullPointerException naming the first id it could not find.
 */
package com.dorvirex.wiki.databinding;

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

import com.dorvirex.wiki.R;

public final class ModuleWikiActivityListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final LinearLayout classLabelLayout;

  @NonNull
  public final AppCompatTextView classTv;

  @NonNull
  public final AppCompatImageView delIv;

  @NonNull
  public final AppCompatTextView labelTv;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final AppCompatTextView searchTv;

  /**
   * Private, so instances only come from bind once every lookup has returned non-null.
   */
  private ModuleWikiActivityListBinding(@NonNull LinearLayout rootLayout,
      @NonNull LinearLayout classLabelLayout, @NonNull AppCompatTextView classTv,
      @NonNull AppCompatImageView delIv, @NonNull AppCompatTextView labelTv,
      @NonNull RecyclerView recycleView, @NonNull AppCompatTextView searchTv) {
    this.rootLayout = rootLayout;
    this.classLabelLayout = classLabelLayout;
    this.classTv = classTv;
    this.delIv = delIv;
    this.labelTv = labelTv;
    this.recycleView = recycleView;
    this.searchTv = searchTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ModuleWikiActivityListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, then adds the root to parent itself if attachToParent is true, and
   * binds that root.
   */
  @NonNull
  public static ModuleWikiActivityListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.module_wiki_activity_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also casts rootView to LinearLayout at the end, so a root of another type fails with
   * ClassCastException after all six lookups succeed.
   */
  @NonNull
  public static ModuleWikiActivityListBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.class_label_layout;
      LinearLayout classLabelLayout = rootView.findViewById(id);
      if (classLabelLayout == null) {
        break missingId;
      }

      id = R.id.class_tv;
      AppCompatTextView classTv = rootView.findViewById(id);
      if (classTv == null) {
        break missingId;
      }

      id = R.id.del_iv;
      AppCompatImageView delIv = rootView.findViewById(id);
      if (delIv == null) {
        break missingId;
      }

      id = R.id.label_tv;
      AppCompatTextView labelTv = rootView.findViewById(id);
      if (labelTv == null) {
        break missingId;
      }

      id = R.id.recycle_view;
      RecyclerView recycleView = rootView.findViewById(id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.search_tv;
      AppCompatTextView searchTv = rootView.findViewById(id);
      if (searchTv == null) {
        break missingId;
      }

      // Reached only after every lookup has succeeded.
      return new ModuleWikiActivityListBinding((LinearLayout) rootView, classLabelLayout, classTv,
          delIv, labelTv, recycleView, searchTv);
    }
    // Converts the failing id into its resource name for the message; for example, a missing
    // search_tv yields a name ending in id/search_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
