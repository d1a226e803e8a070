/*
 * Binds the message-center layout module_my_activity_message_center to typed fields. The inflate
 * overloads build the view tree and pass its root to bind, which looks up seventeen child views by
 * id and hands them to the private constructor. Because bind throws at the first missing id, every
 * instance holds non-null references to all seventeen views and to its LinearLayout root. Callers
 * use inflate to create a new tree, or bind to wrap a tree that already exists.
 */
package com.dorvirex.my.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.dorvirex.my.R;

public final class ModuleMyActivityMessageCenterBinding implements ViewBinding {
  /**
   * Root of the inflated layout; kept private and reached only through getRoot, while the child
   * views are public final fields for direct use.
   */
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final FrameLayout commentLayout;

  @NonNull
  public final AppCompatTextView commentUnreadNumTv;

  @NonNull
  public final FrameLayout fansLayout;

  @NonNull
  public final AppCompatTextView fansUnreadNumTv;

  @NonNull
  public final AppCompatTextView messageSourceTv;

  @NonNull
  public final FrameLayout questionLayout;

  @NonNull
  public final AppCompatTextView questionUnreadNumTv;

  @NonNull
  public final AppCompatTextView readAllTv;

  @NonNull
  public final AppCompatTextView systemMessageContentTv;

  @NonNull
  public final LinearLayout systemMessageLayout;

  @NonNull
  public final AppCompatTextView systemMessageTimeTv;

  @NonNull
  public final AppCompatTextView systemMessageTitleTv;

  @NonNull
  public final AppCompatTextView systemUnreadNumTv;

  @NonNull
  public final LinearLayout unreadLayout;

  @NonNull
  public final AppCompatTextView unreadNumTv;

  @NonNull
  public final FrameLayout voteLayout;

  @NonNull
  public final AppCompatTextView voteUnreadNumTv;

  /**
   * Private, so bind is the only way to create an instance; it stores references that bind has
   * already checked for null, in the same order as the lookups.
   */
  private ModuleMyActivityMessageCenterBinding(@NonNull LinearLayout rootLayout,
      @NonNull FrameLayout commentLayout, @NonNull AppCompatTextView commentUnreadNumTv,
      @NonNull FrameLayout fansLayout, @NonNull AppCompatTextView fansUnreadNumTv,
      @NonNull AppCompatTextView messageSourceTv, @NonNull FrameLayout questionLayout,
      @NonNull AppCompatTextView questionUnreadNumTv, @NonNull AppCompatTextView readAllTv,
      @NonNull AppCompatTextView systemMessageContentTv, @NonNull LinearLayout systemMessageLayout,
      @NonNull AppCompatTextView systemMessageTimeTv, @NonNull AppCompatTextView systemMessageTitleTv,
      @NonNull AppCompatTextView systemUnreadNumTv, @NonNull LinearLayout unreadLayout,
      @NonNull AppCompatTextView unreadNumTv, @NonNull FrameLayout voteLayout,
      @NonNull AppCompatTextView voteUnreadNumTv) {
    this.rootLayout = rootLayout;
    this.commentLayout = commentLayout;
    this.commentUnreadNumTv = commentUnreadNumTv;
    this.fansLayout = fansLayout;
    this.fansUnreadNumTv = fansUnreadNumTv;
    this.messageSourceTv = messageSourceTv;
    this.questionLayout = questionLayout;
    this.questionUnreadNumTv = questionUnreadNumTv;
    this.readAllTv = readAllTv;
    this.systemMessageContentTv = systemMessageContentTv;
    this.systemMessageLayout = systemMessageLayout;
    this.systemMessageTimeTv = systemMessageTimeTv;
    this.systemMessageTitleTv = systemMessageTitleTv;
    this.systemUnreadNumTv = systemUnreadNumTv;
    this.unreadLayout = unreadLayout;
    this.unreadNumTv = unreadNumTv;
    this.voteLayout = voteLayout;
    this.voteUnreadNumTv = voteUnreadNumTv;
  }

  /**
   * Returns the same LinearLayout that bind received as rootView, so attaching this view shows
   * every bound child.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  /**
   * Passes no parent and no attach, so the returned root is detached and has no parent layout
   * params until the caller adds it somewhere.
   */
  @NonNull
  public static ModuleMyActivityMessageCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleMyActivityMessageCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here because inflating with true would return parent instead of
    // the new root, and bind needs the root; passing parent still lets the inflater build layout
    // params from it.
    View root = inflater.inflate(R.layout.module_my_activity_message_center, parent, false);
    // When attachToParent is true, parent must be non-null because it is dereferenced here; the
    // root is added only after inflation, so bind still receives the new root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleMyActivityMessageCenterBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so a missing view can be named in the error.
    int id;
    // Labeled block used as the single failure exit: each break skips the constructor call and
    // falls through to the error code below, with id still holding the lookup that failed.
    missingId: {
      // Lookups run in this fixed order, so when several ids are missing the error names the first
      // one in the sequence; for example, a missing comment_layout is reported ahead of a missing
      // vote_layout.
      id = R.id.comment_layout;
      FrameLayout commentLayout = rootView.findViewById(id);
      if (commentLayout == null) {
        break missingId;
      }

      id = R.id.comment_unread_num_tv;
      AppCompatTextView commentUnreadNumTv = rootView.findViewById(id);
      if (commentUnreadNumTv == null) {
        break missingId;
      }

      id = R.id.fans_layout;
      FrameLayout fansLayout = rootView.findViewById(id);
      if (fansLayout == null) {
        break missingId;
      }

      id = R.id.fans_unread_num_tv;
      AppCompatTextView fansUnreadNumTv = rootView.findViewById(id);
      if (fansUnreadNumTv == null) {
        break missingId;
      }

      id = R.id.message_source_tv;
      AppCompatTextView messageSourceTv = rootView.findViewById(id);
      if (messageSourceTv == null) {
        break missingId;
      }

      id = R.id.question_layout;
      FrameLayout questionLayout = rootView.findViewById(id);
      if (questionLayout == null) {
        break missingId;
      }

      id = R.id.question_unread_num_tv;
      AppCompatTextView questionUnreadNumTv = rootView.findViewById(id);
      if (questionUnreadNumTv == null) {
        break missingId;
      }

      id = R.id.read_all_tv;
      AppCompatTextView readAllTv = rootView.findViewById(id);
      if (readAllTv == null) {
        break missingId;
      }

      id = R.id.system_message_content_tv;
      AppCompatTextView systemMessageContentTv = rootView.findViewById(id);
      if (systemMessageContentTv == null) {
        break missingId;
      }

      id = R.id.system_message_layout;
      LinearLayout systemMessageLayout = rootView.findViewById(id);
      if (systemMessageLayout == null) {
        break missingId;
      }

      id = R.id.system_message_time_tv;
      AppCompatTextView systemMessageTimeTv = rootView.findViewById(id);
      if (systemMessageTimeTv == null) {
        break missingId;
      }

      id = R.id.system_message_title_tv;
      AppCompatTextView systemMessageTitleTv = rootView.findViewById(id);
      if (systemMessageTitleTv == null) {
        break missingId;
      }

      id = R.id.system_unread_num_tv;
      AppCompatTextView systemUnreadNumTv = rootView.findViewById(id);
      if (systemUnreadNumTv == null) {
        break missingId;
      }

      id = R.id.unread_layout;
      LinearLayout unreadLayout = rootView.findViewById(id);
      if (unreadLayout == null) {
        break missingId;
      }

      id = R.id.unread_num_tv;
      AppCompatTextView unreadNumTv = rootView.findViewById(id);
      if (unreadNumTv == null) {
        break missingId;
      }

      id = R.id.vote_layout;
      FrameLayout voteLayout = rootView.findViewById(id);
      if (voteLayout == null) {
        break missingId;
      }

      id = R.id.vote_unread_num_tv;
      AppCompatTextView voteUnreadNumTv = rootView.findViewById(id);
      if (voteUnreadNumTv == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeeded; the cast requires the layout's root
      // element to be a LinearLayout, otherwise a ClassCastException is thrown instead of the
      // missing-view error.
      return new ModuleMyActivityMessageCenterBinding((LinearLayout) rootView, commentLayout,
          commentUnreadNumTv, fansLayout, fansUnreadNumTv, messageSourceTv, questionLayout,
          questionUnreadNumTv, readAllTv, systemMessageContentTv, systemMessageLayout,
          systemMessageTimeTv, systemMessageTitleTv, systemUnreadNumTv, unreadLayout, unreadNumTv,
          voteLayout, voteUnreadNumTv);
    }
    // Turns the numeric id into its full resource name in package:type/entry form; for example, a
    // failed read_all_tv lookup gives a name ending in id/read_all_tv.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown here so a broken layout fails at binding time, not later when a null field would be
    // used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
