/*
 * Callbacks to refresh with an error type, load more, and signal refresh completion.
 */
package com.lib.base.common.listener;

public interface RefreshListener {

    void refresh(int errorType);
    void onLoadMore();
    void onRefreshDone();

}
