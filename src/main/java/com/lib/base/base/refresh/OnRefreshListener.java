/*
 * Callback registered on a RefreshView through setOnRefreshListener.
 */
package com.lib.base.base.refresh;

public interface OnRefreshListener {
  void onRefresh();
}
