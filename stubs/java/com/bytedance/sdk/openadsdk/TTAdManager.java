// Stand-in for the closed Pangle/CSJ ad SDK (ad manager): no permissions are asked; creates the
// loader.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {
    public void requestPermissionIfNecessary(Context context) {
    }

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative();
    }
}
