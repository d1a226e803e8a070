/*
 * Callback pair invoked when something starts and when it stops.
 */
package com.lib.base.common.listener;

public interface ViewListener {
    void onStart();
    void onStop();
}
