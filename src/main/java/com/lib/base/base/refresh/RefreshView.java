/*
 * Contract for a pull-to-refresh wrapper: start and stop a refresh, read its state, reach the
 * container view, set colours and register an OnRefreshListener. The default methods only forward
 * older names to these calls.
 */
package com.lib.base.base.refresh;

import android.view.ViewGroup;

import androidx.annotation.ColorRes;

public interface RefreshView {
  void refresh();

  void stopRefresh();

  ViewGroup getContainer();

  /**
   * Both arguments are colour resource ids, not resolved colour values.
   */
  void setColorSchemes(@ColorRes int colorRes, @ColorRes int bgColorRes);

  void setOnRefreshListener(OnRefreshListener listener);

  boolean isRefreshing();

  /**
   * Other names screens use for the calls above.
   */
  default void finishRefresh() {
    stopRefresh();
  }

  default void stopRefreshing() {
    stopRefresh();
  }

  /**
   * Also just stops the refresh; the interface has no separate load state.
   */
  default void finishLoad() {
    stopRefresh();
  }

  default void setRefreshListener(OnRefreshListener listener) {
    setOnRefreshListener(listener);
  }

  default ViewGroup getContentView() {
    return getContainer();
  }

  default void setColorSchemeColors(@ColorRes int colorRes, @ColorRes int bgColorRes) {
    setColorSchemes(colorRes, bgColorRes);
  }
}
