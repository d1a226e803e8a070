/*
 * Alpha startup task that brings up device-identifier and analytics SDKs: JLibrary first, then
 * Umeng with automatic page collection and logging off, and SdkState last.
 */
package com.ralmetec.keji.launcher

import android.content.Context
import android.os.Build
import com.alibaba.android.alpha.Task
import com.bun.miitmdid.core.JLibrary
import com.lib.base.util.LogUtil
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import com.ralmetec.sdk.SdkState

class InitStatisticsTask(private val context: Context) : Task("InitStatisticsTask") {

    override fun run() {
        LogUtil.debug("test", "app初始化->InitStatisticsTask")
        // JLibrary.InitEntry runs only above Android 9, that is on API 29 and later. Any exception
        // it throws is swallowed, so the Umeng setup still runs.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            try {
                JLibrary.InitEntry(context)
            } catch (e: Exception) {
            }
        }

        UMConfigure.init(context, "YOUR_UMENG_APP_KEY", "tlkj_offical",
            UMConfigure.DEVICE_TYPE_PHONE, null)
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO)
        UMConfigure.setLogEnabled(false)
        // The app's own statistics (the woven AspectHelper) report from here on
        SdkState.init(context)
    }
}
