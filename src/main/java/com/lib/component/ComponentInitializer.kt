/*
 * Contract for a component's startup hook, given a context to initialize with.
 */
package com.lib.component

import android.content.Context

/**
 * 组件初始化入口：主进程启动时由 [ComponentApplication] 调用一次。
 */
interface ComponentInitializer {
    fun initialize(parentContext: Context)
}
