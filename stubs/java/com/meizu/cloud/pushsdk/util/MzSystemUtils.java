// Stand-in for the closed Meizu push SDK (com.meizu.cloud.pushsdk.util.MzSystemUtils): tells the
// device maker from android.os.Build.
package com.meizu.cloud.pushsdk.util;

import android.content.Context;
import android.os.Build;

public class MzSystemUtils {
    public static boolean isMeizu(Context context) {
        return "meizu".equalsIgnoreCase(Build.MANUFACTURER) || "meizu".equalsIgnoreCase(Build.BRAND);
    }

    public static boolean isHuaWei() {
        return "huawei".equalsIgnoreCase(Build.MANUFACTURER) || "huawei".equalsIgnoreCase(Build.BRAND)
                || "honor".equalsIgnoreCase(Build.BRAND);
    }
}
