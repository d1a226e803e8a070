package com.ralmetec.sdk;

import android.content.Context;

/**
 * The application context EventReporter reads; set together with SdkState.
 */
public class RalmetecSdk {
    public static Context appContext;

    public static boolean isContextMissing() {
        return appContext == null;
    }
}
