// Stand-in for the closed Huawei push SDK (com.huawei.hms.aaid.HmsInstanceId): there are no Huawei
// mobile services here, so no token is issued (the caller logs a null token).
package com.huawei.hms.aaid;

import android.content.Context;

public class HmsInstanceId {
    private static final HmsInstanceId INSTANCE = new HmsInstanceId();

    public static HmsInstanceId getInstance(Context context) {
        return INSTANCE;
    }

    public String getToken(String appId, String scope) {
        return null;
    }
}
