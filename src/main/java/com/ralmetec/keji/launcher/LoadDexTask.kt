/*
 * Alpha startup task that calls MultiDex.install, which loads secondary dex files before Android
 * 5.0 and does nothing on later versions.
 */
package com.ralmetec.keji.launcher

import android.content.Context
import androidx.multidex.MultiDex
import com.alibaba.android.alpha.Task
import com.lib.base.util.LogUtil

class LoadDexTask(private val context: Context) : Task("LoadDexTask") {

    override fun run() {
        LogUtil.debug("test", "app初始化->LoadDexTask")
        MultiDex.install(context)
    }
}
