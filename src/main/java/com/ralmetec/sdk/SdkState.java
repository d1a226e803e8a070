package com.ralmetec.sdk;

import android.content.Context;

/**
 * The context the aspect reports with. Until {@link #init(Context)} runs the SDK is disabled and
 * every advice returns at once.
 */
public class SdkState {
    public static Context context;

    public static void init(Context c) {
        context = c.getApplicationContext();
        RalmetecSdk.appContext = context;
    }

    public static boolean isDisabled() {
        return context == null;
    }
}
