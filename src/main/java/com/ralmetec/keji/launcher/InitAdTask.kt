/*
 * Alpha startup task that initializes the ad SDK with the fixed tlkj_offical string. The context
 * must be an Application, or the cast throws ClassCastException.
 */
package com.ralmetec.keji.launcher

import android.app.Application
import android.content.Context
import com.alibaba.android.alpha.Task
import com.lib.base.util.LogUtil
import com.brivirix.ad.AdInstance

class InitAdTask(private val context: Context) : Task("InitAdTask") {

    override fun run() {
        LogUtil.debug("test","app初始化->InitAdTask")
        AdInstance.initSdk(context as Application,"tlkj_offical")
    }
}
