/*
 * Runs the app's startup tasks, chosen by start's isSync flag: either all at once on the calling
 * thread, or split between immediate calls and an Alpha project.
 */
package com.ralmetec.keji.launcher

import android.content.Context
import com.alibaba.android.alpha.AlphaManager
import com.alibaba.android.alpha.Project
import com.alibaba.android.alpha.Task
import com.lib.base.util.LogUtil

class StartupTasks {

    companion object {
        private fun buildAsyncProject(context: Context): Task {
            val statisticsTask = InitStatisticsTask(context)
            val pushTask = InitPushTask(context)
            val flashVerificationTask = InitFlashVerificationTask(context)
            val adTask = InitAdTask(context)
            val easeKeFuTask = InitEaseKeFuTask(context)
            val initWBTask=InitWbTask(context)
            val builder = Project.Builder()
            // Although they are built next to the project, the statistics, ad and EaseKeFu tasks
            // run here at once on the calling thread. Only the push, flash verification and Wb
            // tasks go into the project, with no dependencies declared, and they run when
            // AlphaManager starts it.
            statisticsTask.run()
            builder.add(pushTask)
            builder.add(flashVerificationTask)
            builder.add(initWBTask)
            adTask.run()
            easeKeFuTask.run()
            return builder.create()
        }

        private fun initSync(context: Context) {
            val statisticsTask = InitStatisticsTask(context)
            val pushTask = InitPushTask(context)
            val flashVerificationTask = InitFlashVerificationTask(context)
            val adTask = InitAdTask(context)
            val easeKeFuTask = InitEaseKeFuTask(context)
            // Runs five tasks in this fixed order on the calling thread. The Wb task is not part
            // of this path.
            statisticsTask.run()
            pushTask.run()
            flashVerificationTask.run()
            adTask.run()
            easeKeFuTask.run()
        }

        fun start(context: Context, isSync: Boolean) {
            LogUtil.debug("test", "app初始化->isSync:$isSync")
            if (isSync) {
                initSync(context)
            } else {
                val project = buildAsyncProject(context)
                AlphaManager.getInstance(context).addProject(project)
                AlphaManager.getInstance(context).start()
            }
        }
    }
}
