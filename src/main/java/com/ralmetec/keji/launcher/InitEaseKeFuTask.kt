/*
 * Alpha startup task that initializes the EaseUiClient help-desk UI with the context it was built
 * with.
 */
package com.ralmetec.keji.launcher

import android.content.Context
import com.alibaba.android.alpha.Task
import com.hyphenate.helpdesk.coustom.EaseUiClient
import com.lib.base.util.LogUtil

class InitEaseKeFuTask(private val context: Context) : Task("InitEaseKeFuTask") {

    override fun run() {
        LogUtil.debug("test","app初始化->InitEaseKeFuTask")
        EaseUiClient.init(context)
    }
}
