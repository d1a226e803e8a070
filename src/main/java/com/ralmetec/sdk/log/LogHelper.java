/*
 * Sends each message to Android's debug log under the caller's tag.
 */
package com.ralmetec.sdk.log;

import android.util.Log;

public class LogHelper {
    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }
}
