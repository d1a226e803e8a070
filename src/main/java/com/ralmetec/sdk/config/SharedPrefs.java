package com.ralmetec.sdk.config;

import android.content.Context;
import android.text.TextUtils;

import com.ralmetec.sdk.prefs.SpHelper;

/**
 * EventReporter's view of the SDK preferences (the same file SpHelper writes).
 */
public class SharedPrefs {
    public static String getString2(Context context, String key) {
        return SpHelper.getString(context, key);
    }

    public static long getLong2(Context context, String key) {
        return context.getSharedPreferences(SpHelper.NAME, Context.MODE_PRIVATE).getLong(key, 0L);
    }

    public static void putLong2(Context context, String key, long value) {
        context.getSharedPreferences(SpHelper.NAME, Context.MODE_PRIVATE).edit().putLong(key, value).apply();
    }

    /**
     * The entry before the last of a comma-separated value; a single entry is returned as it is.
     */
    public static String getSecondLast(Context context, String key) {
        String value = SpHelper.getString(context, key);
        if (TextUtils.isEmpty(value)) {
            return "";
        }
        String[] parts = value.split(",");
        return parts.length < 2 ? parts[0] : parts[parts.length - 2];
    }
}
