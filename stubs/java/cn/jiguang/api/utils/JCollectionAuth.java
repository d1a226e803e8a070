// Stand-in for the closed JPush/JCore push SDK (cn.jiguang.api.utils.JCollectionAuth): accepts the
// collection authorisation and wake-up settings.
package cn.jiguang.api.utils;

import android.content.Context;

public class JCollectionAuth {
    public static void setAuth(Context context, boolean value) {
    }

    public static void enableAutoWakeup(Context context, boolean value) {
    }
}
