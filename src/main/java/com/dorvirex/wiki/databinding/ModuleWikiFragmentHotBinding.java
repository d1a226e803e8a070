/*
 * Wraps the views of the module_wiki_fragment_hot layout so callers reach them as fields instead
 * of looking them up. Both inflate overloads build the view tree and pass it to bind. bind looks
 * up each child id in a fixed order and builds the binding only when all five are found. The
 * fields are final and set once in the private constructor, so a binding never changes which views
 * it refers to.
 */
package com.dorvirex.wiki.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dorvirex.wiki.R;

/**
 * Holds every view of module_wiki_fragment_hot; bind fails with the id of the first absent one.
 */
public final class ModuleWikiFragmentHotBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final RecyclerView labelRecycleView;

  @NonNull
  public final View listButton;

  @NonNull
  public final View moreButton;

  @NonNull
  public final View moreLayout;

  @NonNull
  public final RecyclerView recycleView;

  private ModuleWikiFragmentHotBinding(@NonNull LinearLayout rootLayout,
      @NonNull RecyclerView labelRecycleView, @NonNull View listButton, @NonNull View moreButton,
      @NonNull View moreLayout, @NonNull RecyclerView recycleView) {
    this.rootLayout = rootLayout;
    this.labelRecycleView = labelRecycleView;
    this.listButton = listButton;
    this.moreButton = moreButton;
    this.moreLayout = moreLayout;
    this.recycleView = recycleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  /**
   * Inflates with no parent, so layout params from the root's XML are not applied.
   */
  @NonNull
  public static ModuleWikiFragmentHotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static ModuleWikiFragmentHotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and adds the root by hand when asked. A non-null parent still
    // supplies the root's layout params.
    View root = inflater.inflate(R.layout.module_wiki_fragment_hot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the LinearLayout root of this layout.
   */
  @NonNull
  public static ModuleWikiFragmentHotBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id for the error below.
    int id;
    missingId: {
      // The lookups run in this order, so if both more_button and recycle_view are absent, the
      // error names more_button.
      id = R.id.label_recycle_view;
      RecyclerView labelRecycleView = rootView.findViewById(id);
      if (labelRecycleView == null) {
        break missingId;
      }

      id = R.id.list_button;
      View listButton = rootView.findViewById(id);
      if (listButton == null) {
        break missingId;
      }

      id = R.id.more_button;
      View moreButton = rootView.findViewById(id);
      if (moreButton == null) {
        break missingId;
      }

      id = R.id.more_layout;
      View moreLayout = rootView.findViewById(id);
      if (moreLayout == null) {
        break missingId;
      }

      id = R.id.recycle_view;
      RecyclerView recycleView = rootView.findViewById(id);
      if (recycleView == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed. The cast throws ClassCastException if rootView
      // is not a LinearLayout.
      return new ModuleWikiFragmentHotBinding((LinearLayout) rootView, labelRecycleView,
          listButton, moreButton, moreLayout, recycleView);
    }
    // getResourceName gives the full package:type/entry name, which makes the message identify the
    // view unambiguously.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
