/*
 * Alpha startup task that initializes the push library through PushManager.api. It passes the
 * context and whether AppLauncher reports a review build for this channel string.
 */
package com.ralmetec.keji.launcher

import android.content.Context
import com.alibaba.android.alpha.Task
import com.lib.base.common.AppLauncher
import com.lib.base.util.LogUtil
import com.dorvirex.lib_push.PushManager

class InitPushTask(private val context: Context): Task("InitPushTask") {
    override fun run() {
        LogUtil.debug("test","app初始化->InitPushTask")
        PushManager.api.init(context, AppLauncher.instance.isReviewBuild("tlkj_offical"))
    }
}
