/*
 * Binds the module_industry_activity_case layout to typed fields: a NestedScrollView root that
 * doubles as scrollView, a RecyclerView and a title text view. Both inflate overloads end in bind,
 * which looks up each child by id and throws when one is absent, so a constructed binding never
 * holds a null view.
 */
package com.dorvirex.industry.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvirex.industry.R;

/**
 * View binding for the layout module_industry_activity_case.
 */
public final class ModuleIndustryActivityCaseBinding implements androidx.viewbinding.ViewBinding {

  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView titleTv;

  private ModuleIndustryActivityCaseBinding(@NonNull NestedScrollView rootView,
      @NonNull RecyclerView recycleView, @NonNull NestedScrollView scrollView,
      @NonNull androidx.appcompat.widget.AppCompatTextView titleTv) {
    this.rootView = rootView;
    this.recycleView = recycleView;
    this.scrollView = scrollView;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleIndustryActivityCaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleIndustryActivityCaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so its LayoutParams apply to the root, while attaching is done by hand
    // below; with a null parent and attachToParent true, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.module_industry_activity_case, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleIndustryActivityCaseBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its id.
    int id;
    missingId: {
      id = R.id.recycle_view;
      RecyclerView recycleView = rootView.findViewById(id);
      if (recycleView == null) {
        break missingId;
      }

      // The root itself is the scroll view, so this cast throws ClassCastException if the layout
      // root is not a NestedScrollView.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      id = R.id.title_tv;
      androidx.appcompat.widget.AppCompatTextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      return new ModuleIndustryActivityCaseBinding((NestedScrollView) rootView, recycleView,
          scrollView, titleTv);
    }
    // id still holds the last id tried, so the message names the view whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
