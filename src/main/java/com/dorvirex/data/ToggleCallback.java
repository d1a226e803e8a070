/*
 * Single-method callback that receives a boolean on or off state.
 */
package com.dorvirex.data;

public interface ToggleCallback {
    void onToggled(boolean on);
}
