/*
 * Binds the module_industry_activity_server layout to typed fields: a NestedScrollView root that
 * doubles as scrollView, a LinearLayout, two class text views, a RecyclerView and a title text
 * view. Both inflate overloads end in bind, which looks up each child by id and throws when one is
 * absent, so a constructed binding never holds a null view. Callers reach the views through the
 * public final fields or getRoot.
 */
package com.dorvirex.industry.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvirex.industry.R;

/**
 * View binding for the layout module_industry_activity_server.
 */
public final class ModuleIndustryActivityServerBinding implements androidx.viewbinding.ViewBinding {

  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout classLayout;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView classTv1;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView classTv2;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView titleTv;

  private ModuleIndustryActivityServerBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout classLayout, @NonNull androidx.appcompat.widget.AppCompatTextView classTv1,
      @NonNull androidx.appcompat.widget.AppCompatTextView classTv2, @NonNull RecyclerView recycleView,
      @NonNull NestedScrollView scrollView,
      @NonNull androidx.appcompat.widget.AppCompatTextView titleTv) {
    this.rootView = rootView;
    this.classLayout = classLayout;
    this.classTv1 = classTv1;
    this.classTv2 = classTv2;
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
  public static ModuleIndustryActivityServerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleIndustryActivityServerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so its LayoutParams apply to the root, while attaching is done by hand
    // below; with a null parent and attachToParent true, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.module_industry_activity_server, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleIndustryActivityServerBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its id.
    int id;
    // Lookups run in a fixed order (class_layout, class_tv1, class_tv2, recycle_view, title_tv),
    // and the first one that returns null ends the block, so only that single missing id is
    // reported even if others are absent too.
    missingId: {
      id = R.id.class_layout;
      LinearLayout classLayout = rootView.findViewById(id);
      if (classLayout == null) {
        break missingId;
      }

      id = R.id.class_tv1;
      androidx.appcompat.widget.AppCompatTextView classTv1 = rootView.findViewById(id);
      if (classTv1 == null) {
        break missingId;
      }

      id = R.id.class_tv2;
      androidx.appcompat.widget.AppCompatTextView classTv2 = rootView.findViewById(id);
      if (classTv2 == null) {
        break missingId;
      }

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

      return new ModuleIndustryActivityServerBinding((NestedScrollView) rootView, classLayout,
          classTv1, classTv2, recycleView, scrollView, titleTv);
    }
    // id still holds the last id assigned before the break; for example, if class_tv2 is absent,
    // the message names class_tv2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
