/*
 * Gives typed access to the views of the guessing-header layout, whose root is a LinearLayout.
 * Both inflate overloads finish in bind. Bind looks up eighteen required ids under the root in
 * field order, then passes them to the private constructor or throws NullPointerException naming
 * the first id it cannot find. The fields are final and set once, so a returned binding never
 * holds a null view. Callers read the public fields directly and use getRoot for the view to
 * display.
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
import androidx.viewbinding.ViewBinding;

import com.dorvirex.my.R;

public final class ModuleMyActivityTlbcGuessingHeaderBinding implements ViewBinding {
  /**
   * This is the view handed to bind, cast to LinearLayout and returned by getRoot; it is not
   * looked up by id.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView blueAddTicketTv;

  @NonNull
  public final AppCompatTextView blueOptionTv;

  @NonNull
  public final AppCompatTextView countdownTv;

  @NonNull
  public final AppCompatTextView earnRewardTlbcTv;

  @NonNull
  public final AppCompatImageView guessingTypeIv;

  /**
   * haveGuessingLayout and noGuessingLayout are both required. Bind fails if either is missing, so
   * the layout must contain both containers whichever one the caller later shows.
   */
  @NonNull
  public final LinearLayout haveGuessingLayout;

  /**
   * Both history switch text views must exist. Bind looks them up one after the other, so a
   * missing all-switch is reported before the my-switch is even tried.
   */
  @NonNull
  public final AppCompatTextView historyDataSwitchAllTv;

  @NonNull
  public final AppCompatTextView historyDataSwitchMyTv;

  @NonNull
  public final LinearLayout noGuessingLayout;

  @NonNull
  public final AppCompatTextView redAddTicketTv;

  @NonNull
  public final AppCompatTextView redOptionTv;

  @NonNull
  public final AppCompatTextView ruleTv;

  @NonNull
  public final AppCompatTextView titleTv;

  @NonNull
  public final AppCompatTextView totalAddCountNumTv;

  @NonNull
  public final AppCompatTextView totalAddTicketNumTv;

  @NonNull
  public final AppCompatTextView totalGuessingPeopleNumTv;

  @NonNull
  public final AppCompatTextView totalRewardTlbcNumTv;

  @NonNull
  public final AppCompatTextView totalRewardTlbcTv;

  /**
   * Only bind calls this, and only once every view is found. The argument order must match the
   * argument list in bind; adding a view means adding a field, a parameter and a lookup.
   */
  private ModuleMyActivityTlbcGuessingHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView blueAddTicketTv, @NonNull AppCompatTextView blueOptionTv,
      @NonNull AppCompatTextView countdownTv, @NonNull AppCompatTextView earnRewardTlbcTv,
      @NonNull AppCompatImageView guessingTypeIv, @NonNull LinearLayout haveGuessingLayout,
      @NonNull AppCompatTextView historyDataSwitchAllTv,
      @NonNull AppCompatTextView historyDataSwitchMyTv, @NonNull LinearLayout noGuessingLayout,
      @NonNull AppCompatTextView redAddTicketTv, @NonNull AppCompatTextView redOptionTv,
      @NonNull AppCompatTextView ruleTv, @NonNull AppCompatTextView titleTv,
      @NonNull AppCompatTextView totalAddCountNumTv, @NonNull AppCompatTextView totalAddTicketNumTv,
      @NonNull AppCompatTextView totalGuessingPeopleNumTv,
      @NonNull AppCompatTextView totalRewardTlbcNumTv,
      @NonNull AppCompatTextView totalRewardTlbcTv) {
    this.rootView = rootView;
    this.blueAddTicketTv = blueAddTicketTv;
    this.blueOptionTv = blueOptionTv;
    this.countdownTv = countdownTv;
    this.earnRewardTlbcTv = earnRewardTlbcTv;
    this.guessingTypeIv = guessingTypeIv;
    this.haveGuessingLayout = haveGuessingLayout;
    this.historyDataSwitchAllTv = historyDataSwitchAllTv;
    this.historyDataSwitchMyTv = historyDataSwitchMyTv;
    this.noGuessingLayout = noGuessingLayout;
    this.redAddTicketTv = redAddTicketTv;
    this.redOptionTv = redOptionTv;
    this.ruleTv = ruleTv;
    this.titleTv = titleTv;
    this.totalAddCountNumTv = totalAddCountNumTv;
    this.totalAddTicketNumTv = totalAddTicketNumTv;
    this.totalGuessingPeopleNumTv = totalGuessingPeopleNumTv;
    this.totalRewardTlbcNumTv = totalRewardTlbcNumTv;
    this.totalRewardTlbcTv = totalRewardTlbcTv;
  }

  /**
   * Returns the same LinearLayout object bind received.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and false, so no container is used to resolve the root's layout
   * parameters.
   */
  @NonNull
  public static ModuleMyActivityTlbcGuessingHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching and adds the root manually when asked, because attaching through
   * LayoutInflater would return the parent instead of the new view bind needs. When attachToParent
   * is true, parent must be non-null.
   */
  @NonNull
  public static ModuleMyActivityTlbcGuessingHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.module_my_activity_tlbc_guessing_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Tries each id in field order and breaks out of missingId on the first null, leaving id set to
   * that view. Example: if countdown_tv were absent, blue_add_ticket_tv and blue_option_tv
   * succeed, the third lookup returns null, and the exception names countdown_tv.
   */
  @NonNull
  public static ModuleMyActivityTlbcGuessingHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.blue_add_ticket_tv;
      AppCompatTextView blueAddTicketTv = rootView.findViewById(id);
      if (blueAddTicketTv == null) {
        break missingId;
      }

      id = R.id.blue_option_tv;
      AppCompatTextView blueOptionTv = rootView.findViewById(id);
      if (blueOptionTv == null) {
        break missingId;
      }

      id = R.id.countdown_tv;
      AppCompatTextView countdownTv = rootView.findViewById(id);
      if (countdownTv == null) {
        break missingId;
      }

      id = R.id.earn_reward_tlbc_tv;
      AppCompatTextView earnRewardTlbcTv = rootView.findViewById(id);
      if (earnRewardTlbcTv == null) {
        break missingId;
      }

      id = R.id.guessing_type_iv;
      AppCompatImageView guessingTypeIv = rootView.findViewById(id);
      if (guessingTypeIv == null) {
        break missingId;
      }

      id = R.id.have_guessing_layout;
      LinearLayout haveGuessingLayout = rootView.findViewById(id);
      if (haveGuessingLayout == null) {
        break missingId;
      }

      id = R.id.history_data_switch_all_tv;
      AppCompatTextView historyDataSwitchAllTv = rootView.findViewById(id);
      if (historyDataSwitchAllTv == null) {
        break missingId;
      }

      id = R.id.history_data_switch_my_tv;
      AppCompatTextView historyDataSwitchMyTv = rootView.findViewById(id);
      if (historyDataSwitchMyTv == null) {
        break missingId;
      }

      id = R.id.no_guessing_layout;
      LinearLayout noGuessingLayout = rootView.findViewById(id);
      if (noGuessingLayout == null) {
        break missingId;
      }

      id = R.id.red_add_ticket_tv;
      AppCompatTextView redAddTicketTv = rootView.findViewById(id);
      if (redAddTicketTv == null) {
        break missingId;
      }

      id = R.id.red_option_tv;
      AppCompatTextView redOptionTv = rootView.findViewById(id);
      if (redOptionTv == null) {
        break missingId;
      }

      id = R.id.rule_tv;
      AppCompatTextView ruleTv = rootView.findViewById(id);
      if (ruleTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      AppCompatTextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.total_add_count_num_tv;
      AppCompatTextView totalAddCountNumTv = rootView.findViewById(id);
      if (totalAddCountNumTv == null) {
        break missingId;
      }

      id = R.id.total_add_ticket_num_tv;
      AppCompatTextView totalAddTicketNumTv = rootView.findViewById(id);
      if (totalAddTicketNumTv == null) {
        break missingId;
      }

      id = R.id.total_guessing_people_num_tv;
      AppCompatTextView totalGuessingPeopleNumTv = rootView.findViewById(id);
      if (totalGuessingPeopleNumTv == null) {
        break missingId;
      }

      id = R.id.total_reward_tlbc_num_tv;
      AppCompatTextView totalRewardTlbcNumTv = rootView.findViewById(id);
      if (totalRewardTlbcNumTv == null) {
        break missingId;
      }

      id = R.id.total_reward_tlbc_tv;
      AppCompatTextView totalRewardTlbcTv = rootView.findViewById(id);
      if (totalRewardTlbcTv == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeed; the cast fails with ClassCastException if
      // rootView is not itself a LinearLayout.
      return new ModuleMyActivityTlbcGuessingHeaderBinding((LinearLayout) rootView, blueAddTicketTv,
          blueOptionTv, countdownTv, earnRewardTlbcTv, guessingTypeIv, haveGuessingLayout,
          historyDataSwitchAllTv, historyDataSwitchMyTv, noGuessingLayout, redAddTicketTv,
          redOptionTv, ruleTv, titleTv, totalAddCountNumTv, totalAddTicketNumTv,
          totalGuessingPeopleNumTv, totalRewardTlbcNumTv, totalRewardTlbcTv);
    }
    // Resolves the failing numeric id to its full resource name; this runs only when a view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
