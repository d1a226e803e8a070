/*
 * Alpha startup task that builds a WBShareClient from the context and registers it, passing the
 * same context.
 */
package com.ralmetec.keji.launcher

import android.content.Context
import com.alibaba.android.alpha.Task
import com.lib.base.util.LogUtil
import com.lib.share.share.WBShareClient

class InitWbTask(private val context: Context): Task("InitWBTask") {
    override fun run() {
        LogUtil.debug("test","app初始化->InitWBTask")
        WBShareClient(context).register(context)
    }
}
