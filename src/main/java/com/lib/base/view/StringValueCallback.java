/*
 * Receives a string from a ValueCallback and discards it.
 */
package com.lib.base.view;

import android.webkit.ValueCallback;

class StringValueCallback implements ValueCallback<String> {

    @Override
    public void onReceiveValue(String value) {

    }
}
