/*
 * Callback interface with one no-argument notice that data has changed.
 */
package com.dorvirex.data;

public interface DataObserver {
    void onDataChanged();
}
