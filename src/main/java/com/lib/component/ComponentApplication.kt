/*
 * Application base class that, once and only in the main process, stores itself in a static field,
 * initializes ARouter and then calls initialize from ComponentInitializer. getContext and
 * getInstance read that lateinit field, so calling them in another process, or before onCreate has
 * run, throws UninitializedPropertyAccessException.
 */
package com.lib.component

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Process
import com.alibaba.android.arouter.launcher.ARouter

/**
 * 自定义Application的抽象类，由业务方的Application继承。如果当前进程非主进程则不进行初始化操作。
 */
public abstract class ComponentApplication : Application(), ComponentInitializer {

    companion object {
        private lateinit var mContext: Application

        fun getContext(): Context {
            return mContext.applicationContext
        }

        @JvmStatic
        fun getInstance(): Application = mContext

        var debugEnabled = false

        private var sInitialized = false
    }

    override fun onCreate() {
        super.onCreate()
        // sInitialized guards against a second onCreate. Secondary processes skip all setup,
        // including ARouter.
        if (!sInitialized && isMainProcess()) {
            sInitialized = true
            mContext = this
            ARouter.init(this)
            initialize(this)
        }
    }

    private fun isMainProcess(): Boolean {
        val pid = Process.myPid()
        val am = getSystemService(ACTIVITY_SERVICE) as ActivityManager
        // The main process is the one whose name equals the package name. If the current pid is
        // not in the list, the result is false and nothing is initialized.
        for (appProcess in am.runningAppProcesses) {
            if (appProcess.pid == pid) {
                return applicationInfo.packageName == appProcess.processName
            }
        }
        return false
    }
}
