// Stand-in for the closed TopOn/AnyThink ad SDK (com.anythink.core.api.ATSDK): accepts the settings
// and records that init ran; no network, no mediation.
package com.anythink.core.api;

import android.content.Context;

public class ATSDK {
    private static boolean initialized;

    public static void setNetworkLogDebug(boolean debug) {
    }

    public static void setChannel(String c) {
    }

    public static void init(Context context, String id, String key) {
        initialized = true;
    }

    public static String getSDKVersionName() {
        return "stand-in";
    }

    public static boolean isInitialized() {
        return initialized;
    }
}
