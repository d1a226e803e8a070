// Part of the stand-in for the closed TopOn/AnyThink ad SDK: posts listener callbacks to the main
// thread, as the SDK delivers them, so callers see "loaded" after their load call has returned.
package com.anythink.core.api;

import android.os.Handler;
import android.os.Looper;

public final class ATMainThread {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private ATMainThread() {
    }

    public static void post(Runnable r) {
        HANDLER.post(r);
    }
}
