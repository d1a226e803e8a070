/*
 * Single-method callback, with no arguments and no result.
 */
package com.dorvirex.data;

public interface RefreshCallback {
    void onRefresh2();
}
