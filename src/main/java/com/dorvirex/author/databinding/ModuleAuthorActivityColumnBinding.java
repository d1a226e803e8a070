/*
 * Binds a layout whose LinearLayout root holds a SmartTabLayout tab strip and a ViewPager, giving
 * typed access to both. inflate builds the tree from R.layout.module_author_activity_column and
 * passes its root to bind. bind finds the two views by ID, then either builds the binding through
 * the private constructor or throws naming the missing ID.
 */
package com.dorvirex.author.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.dorvirex.author.R;

public final class ModuleAuthorActivityColumnBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final SmartTabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  private ModuleAuthorActivityColumnBinding(@NonNull LinearLayout root,
      @NonNull SmartTabLayout tabLayout, @NonNull ViewPager viewPager) {
    this.root = root;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ModuleAuthorActivityColumnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleAuthorActivityColumnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root rather than the parent,
    // which bind needs; addView below does the attaching and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.module_author_activity_column, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleAuthorActivityColumnBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; a missing one ends in an exception naming its ID.
    int id;
    // id always holds the ID being looked up, so a break leaves it at the first missing view; if
    // tab_layout is absent, view_pager is never tried.
    missingId: {
      id = R.id.tab_layout;
      SmartTabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast runs only after both views are found; a root that is not a LinearLayout throws
      // ClassCastException instead of the missing-view message.
      return new ModuleAuthorActivityColumnBinding((LinearLayout) rootView, tabLayout, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
