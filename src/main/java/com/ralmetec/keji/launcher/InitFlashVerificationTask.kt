/*
 * Alpha startup task whose run only writes a debug log line. Its context argument is not stored.
 */
package com.ralmetec.keji.launcher

import android.content.Context
import com.alibaba.android.alpha.Task
import com.lib.base.util.LogUtil

class InitFlashVerificationTask(context: Context) : Task("InitFlashVerificationTask") {

    override fun run() {
        LogUtil.debug("test","app初始化->InitFlashVerificationTask")
    }
}
