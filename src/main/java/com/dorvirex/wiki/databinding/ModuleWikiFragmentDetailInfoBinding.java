/*
 * Holds typed references to the views of the wiki detail info layout, whose root is a
 * NestedScrollView. inflate inflates the layout and passes the root to bind, or callers can call
 * bind directly on a view they already have. bind looks up the fifteen required children one by
 * one, in field order. It constructs the binding only once all of them are found. The first
 * missing id stops the lookups and is reported by resource name in a NullPointerException. Every
 * field is final and assigned once in the private constructor.
 */
package com.dorvirex.wiki.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dorvirex.wiki.R;

public final class ModuleWikiFragmentDetailInfoBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootLayout;

  @NonNull
  public final AppCompatTextView describeTv;

  /**
   * Member, organ, project and work each get an ExpandTv, a HintTv and a RecycleView; social has
   * only a hint text and a list. With describeTv, that makes 1 + 3 * 4 + 2 = 15 child views.
   */
  @NonNull
  public final AppCompatTextView memberExpandTv;

  @NonNull
  public final AppCompatTextView memberHintTv;

  @NonNull
  public final RecyclerView memberRecycleView;

  @NonNull
  public final AppCompatTextView organExpandTv;

  @NonNull
  public final AppCompatTextView organHintTv;

  @NonNull
  public final RecyclerView organRecycleView;

  @NonNull
  public final AppCompatTextView projectExpandTv;

  @NonNull
  public final AppCompatTextView projectHintTv;

  @NonNull
  public final RecyclerView projectRecycleView;

  @NonNull
  public final AppCompatTextView socialHintTv;

  @NonNull
  public final RecyclerView socialRecycleView;

  @NonNull
  public final AppCompatTextView workExpandTv;

  @NonNull
  public final AppCompatTextView workHintTv;

  @NonNull
  public final RecyclerView workRecycleView;

  /**
   * Private, so the only way to build one is through bind, which passes in views already checked
   * for null.
   */
  private ModuleWikiFragmentDetailInfoBinding(@NonNull NestedScrollView rootLayout,
      @NonNull AppCompatTextView describeTv, @NonNull AppCompatTextView memberExpandTv,
      @NonNull AppCompatTextView memberHintTv, @NonNull RecyclerView memberRecycleView,
      @NonNull AppCompatTextView organExpandTv, @NonNull AppCompatTextView organHintTv,
      @NonNull RecyclerView organRecycleView, @NonNull AppCompatTextView projectExpandTv,
      @NonNull AppCompatTextView projectHintTv, @NonNull RecyclerView projectRecycleView,
      @NonNull AppCompatTextView socialHintTv, @NonNull RecyclerView socialRecycleView,
      @NonNull AppCompatTextView workExpandTv, @NonNull AppCompatTextView workHintTv,
      @NonNull RecyclerView workRecycleView) {
    this.rootLayout = rootLayout;
    this.describeTv = describeTv;
    this.memberExpandTv = memberExpandTv;
    this.memberHintTv = memberHintTv;
    this.memberRecycleView = memberRecycleView;
    this.organExpandTv = organExpandTv;
    this.organHintTv = organHintTv;
    this.organRecycleView = organRecycleView;
    this.projectExpandTv = projectExpandTv;
    this.projectHintTv = projectHintTv;
    this.projectRecycleView = projectRecycleView;
    this.socialHintTv = socialHintTv;
    this.socialRecycleView = socialRecycleView;
    this.workExpandTv = workExpandTv;
    this.workHintTv = workHintTv;
    this.workRecycleView = workRecycleView;
  }

  /**
   * Returns the root given to bind, typed as the NestedScrollView it was cast to.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootLayout;
  }

  /**
   * Same as inflate(inflater, null, false): no parent is used, and nothing is attached.
   */
  @NonNull
  public static ModuleWikiFragmentDetailInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleWikiFragmentDetailInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false; any attaching happens on the next line, so the
    // returned root is the layout's own root.
    View root = inflater.inflate(R.layout.module_wiki_fragment_detail_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException for the first missing child. A root that is not a NestedScrollView
   * fails the cast with ClassCastException, but only after all fifteen lookups succeed.
   */
  @NonNull
  public static ModuleWikiFragmentDetailInfoBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id for the error below.
    int id;
    missingId: {
      // id is reassigned before each lookup, so after a break it names exactly the view that was
      // missing.
      id = R.id.describe_tv;
      AppCompatTextView describeTv = rootView.findViewById(id);
      if (describeTv == null) {
        break missingId;
      }

      id = R.id.member_expand_tv;
      AppCompatTextView memberExpandTv = rootView.findViewById(id);
      if (memberExpandTv == null) {
        break missingId;
      }

      id = R.id.member_hint_tv;
      AppCompatTextView memberHintTv = rootView.findViewById(id);
      if (memberHintTv == null) {
        break missingId;
      }

      id = R.id.member_recycle_view;
      RecyclerView memberRecycleView = rootView.findViewById(id);
      if (memberRecycleView == null) {
        break missingId;
      }

      id = R.id.organ_expand_tv;
      AppCompatTextView organExpandTv = rootView.findViewById(id);
      if (organExpandTv == null) {
        break missingId;
      }

      id = R.id.organ_hint_tv;
      AppCompatTextView organHintTv = rootView.findViewById(id);
      if (organHintTv == null) {
        break missingId;
      }

      id = R.id.organ_recycle_view;
      RecyclerView organRecycleView = rootView.findViewById(id);
      if (organRecycleView == null) {
        break missingId;
      }

      id = R.id.project_expand_tv;
      AppCompatTextView projectExpandTv = rootView.findViewById(id);
      if (projectExpandTv == null) {
        break missingId;
      }

      id = R.id.project_hint_tv;
      AppCompatTextView projectHintTv = rootView.findViewById(id);
      if (projectHintTv == null) {
        break missingId;
      }

      id = R.id.project_recycle_view;
      RecyclerView projectRecycleView = rootView.findViewById(id);
      if (projectRecycleView == null) {
        break missingId;
      }

      id = R.id.social_hint_tv;
      AppCompatTextView socialHintTv = rootView.findViewById(id);
      if (socialHintTv == null) {
        break missingId;
      }

      id = R.id.social_recycle_view;
      RecyclerView socialRecycleView = rootView.findViewById(id);
      if (socialRecycleView == null) {
        break missingId;
      }

      id = R.id.work_expand_tv;
      AppCompatTextView workExpandTv = rootView.findViewById(id);
      if (workExpandTv == null) {
        break missingId;
      }

      id = R.id.work_hint_tv;
      AppCompatTextView workHintTv = rootView.findViewById(id);
      if (workHintTv == null) {
        break missingId;
      }

      id = R.id.work_recycle_view;
      RecyclerView workRecycleView = rootView.findViewById(id);
      if (workRecycleView == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups above returned non-null views.
      return new ModuleWikiFragmentDetailInfoBinding((NestedScrollView) rootView, describeTv,
          memberExpandTv, memberHintTv, memberRecycleView, organExpandTv, organHintTv,
          organRecycleView, projectExpandTv, projectHintTv, projectRecycleView, socialHintTv,
          socialRecycleView, workExpandTv, workHintTv, workRecycleView);
    }
    // Converts the failing id to its resource name; for example, a missing work_recycle_view gives
    // a message ending in id/work_recycle_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
