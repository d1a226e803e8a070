/*
 * Reads, writes and removes strings in one private preferences file named by NAME, looking the
 * file up again from the given context on each call.
 */
package com.ralmetec.sdk.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SDK's own preferences ("eventList" filter, current "className").
 */
public class SpHelper {
    public static final String NAME = "ralmetec_sdk";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key) {
        // A missing key reads as the empty string, never null.
        return prefs(context).getString(key, "");
    }

    public static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static void remove(Context context, String key) {
        prefs(context).edit().remove(key).apply();
    }
}
