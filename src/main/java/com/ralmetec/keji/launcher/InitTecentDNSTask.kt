/*
 * Alpha startup task that initializes the Tencent MSDK DNS resolver singleton with the application
 * context rather than the given one, then sets that resolver's DNS open ID.
 */
package com.ralmetec.keji.launcher

import android.content.Context
import com.alibaba.android.alpha.Task
import com.lib.base.util.LogUtil
import com.tencent.msdk.dns.MSDKDnsResolver

class InitTecentDNSTask(private val context: Context) : Task("InitTecentDNSTask") {

    override fun run() {
        LogUtil.debug("test","app初始化->InitTecentDNSTask")
        MSDKDnsResolver.getInstance().init(context.applicationContext, "YOUR_DNS_APP_ID", "YOUR_DNS_ID", "YOUR_DNS_KEY", false, 1000);
        MSDKDnsResolver.getInstance().WGSetDnsOpenId("tlcj_dns_open_id");
    }
}
