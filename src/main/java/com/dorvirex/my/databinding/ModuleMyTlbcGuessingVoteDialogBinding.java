/*
 * Binds the child views of the module_my_tlbc_guessing_vote_dialog layout to typed public fields:
 * ten text views and one edit text. The inflate methods inflate the layout unattached, add it to
 * the parent only when asked, and then hand the root to bind. bind finds each child by id in a
 * fixed order and either returns the immutable binding or throws, naming the first view it could
 * not find. getRoot returns the LinearLayout that was passed to bind.
 */
package com.dorvirex.my.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.dorvirex.my.R;

public final class ModuleMyTlbcGuessingVoteDialogBinding implements ViewBinding {
  /**
   * bind casts the view it receives to LinearLayout, so the layout's root must be a LinearLayout
   * or bind fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView availableTicketNumTv;

  @NonNull
  public final AppCompatTextView availableTlbcNumTv;

  @NonNull
  public final AppCompatEditText inputTicketNumEdit;

  @NonNull
  public final AppCompatTextView inputTicketNumTv1;

  @NonNull
  public final AppCompatTextView inputTicketNumTv10;

  @NonNull
  public final AppCompatTextView inputTicketNumTv100;

  @NonNull
  public final AppCompatTextView inputTicketNumTv50;

  @NonNull
  public final AppCompatTextView inputTlbcNumTv;

  @NonNull
  public final AppCompatTextView nameTv;

  @NonNull
  public final AppCompatTextView optionTv;

  /**
   * Typed as AppCompatTextView, not as a button class, so a cast to a button type here would fail.
   */
  @NonNull
  public final AppCompatTextView sureBtn;

  /**
   * Private, so instances come only from bind, after each view has been found.
   */
  private ModuleMyTlbcGuessingVoteDialogBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView availableTicketNumTv,
      @NonNull AppCompatTextView availableTlbcNumTv,
      @NonNull AppCompatEditText inputTicketNumEdit, @NonNull AppCompatTextView inputTicketNumTv1,
      @NonNull AppCompatTextView inputTicketNumTv10,
      @NonNull AppCompatTextView inputTicketNumTv100, @NonNull AppCompatTextView inputTicketNumTv50,
      @NonNull AppCompatTextView inputTlbcNumTv, @NonNull AppCompatTextView nameTv,
      @NonNull AppCompatTextView optionTv, @NonNull AppCompatTextView sureBtn) {
    this.rootView = rootView;
    this.availableTicketNumTv = availableTicketNumTv;
    this.availableTlbcNumTv = availableTlbcNumTv;
    this.inputTicketNumEdit = inputTicketNumEdit;
    this.inputTicketNumTv1 = inputTicketNumTv1;
    this.inputTicketNumTv10 = inputTicketNumTv10;
    this.inputTicketNumTv100 = inputTicketNumTv100;
    this.inputTicketNumTv50 = inputTicketNumTv50;
    this.inputTlbcNumTv = inputTlbcNumTv;
    this.nameTv = nameTv;
    this.optionTv = optionTv;
    this.sureBtn = sureBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleMyTlbcGuessingVoteDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no parent supplies layout params for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleMyTlbcGuessingVoteDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the result as the inflated root. With true, inflate would return the
    // parent, and bind would search from the wrong view and cast the wrong object.
    View root = inflater.inflate(R.layout.module_my_tlbc_guessing_vote_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleMyTlbcGuessingVoteDialogBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // The lookups run in the order listed, and the first null leaves the block. For example, if
    // both input_ticket_num_tv100 and input_ticket_num_tv50 are missing, only tv100 is reported,
    // because it is checked first.
    missingId: {
      id = R.id.available_ticket_num_tv;
      AppCompatTextView availableTicketNumTv = rootView.findViewById(id);
      if (availableTicketNumTv == null) {
        break missingId;
      }

      id = R.id.available_tlbc_num_tv;
      AppCompatTextView availableTlbcNumTv = rootView.findViewById(id);
      if (availableTlbcNumTv == null) {
        break missingId;
      }

      id = R.id.input_ticket_num_edit;
      AppCompatEditText inputTicketNumEdit = rootView.findViewById(id);
      if (inputTicketNumEdit == null) {
        break missingId;
      }

      id = R.id.input_ticket_num_tv1;
      AppCompatTextView inputTicketNumTv1 = rootView.findViewById(id);
      if (inputTicketNumTv1 == null) {
        break missingId;
      }

      id = R.id.input_ticket_num_tv10;
      AppCompatTextView inputTicketNumTv10 = rootView.findViewById(id);
      if (inputTicketNumTv10 == null) {
        break missingId;
      }

      id = R.id.input_ticket_num_tv100;
      AppCompatTextView inputTicketNumTv100 = rootView.findViewById(id);
      if (inputTicketNumTv100 == null) {
        break missingId;
      }

      id = R.id.input_ticket_num_tv50;
      AppCompatTextView inputTicketNumTv50 = rootView.findViewById(id);
      if (inputTicketNumTv50 == null) {
        break missingId;
      }

      id = R.id.input_tlbc_num_tv;
      AppCompatTextView inputTlbcNumTv = rootView.findViewById(id);
      if (inputTlbcNumTv == null) {
        break missingId;
      }

      id = R.id.name_tv;
      AppCompatTextView nameTv = rootView.findViewById(id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.option_tv;
      AppCompatTextView optionTv = rootView.findViewById(id);
      if (optionTv == null) {
        break missingId;
      }

      id = R.id.sure_btn;
      AppCompatTextView sureBtn = rootView.findViewById(id);
      if (sureBtn == null) {
        break missingId;
      }

      return new ModuleMyTlbcGuessingVoteDialogBinding((LinearLayout) rootView,
          availableTicketNumTv, availableTlbcNumTv, inputTicketNumEdit, inputTicketNumTv1,
          inputTicketNumTv10, inputTicketNumTv100, inputTicketNumTv50, inputTlbcNumTv, nameTv,
          optionTv, sureBtn);
    }
    // id still holds the id of the view that was not found. getResourceName expands it to its full
    // resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
