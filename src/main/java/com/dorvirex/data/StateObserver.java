/*
 * Callback interface reporting a state change along with a boolean refresh flag.
 */
package com.dorvirex.data;

public interface StateObserver {
    void onStateChanged(boolean refresh);
}
