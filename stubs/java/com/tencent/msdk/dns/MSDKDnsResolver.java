// Stand-in for the closed Tencent HTTP-DNS SDK (com.tencent.msdk.dns.MSDKDnsResolver): accepts the
// settings; names are resolved by the system resolver as usual.
package com.tencent.msdk.dns;

import android.content.Context;

public class MSDKDnsResolver {
    private static final MSDKDnsResolver INSTANCE = new MSDKDnsResolver();

    public static MSDKDnsResolver getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appId, String dnsId, String dnsKey, boolean debug, int timeout) {
    }

    public boolean WGSetDnsOpenId(String openId) {
        return true;
    }
}
