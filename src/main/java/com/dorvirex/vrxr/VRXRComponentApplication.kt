/*
 * Registers this module's ComponentApplication subclass, whose initialize override does not use
 * the given Context.
 */
package com.dorvirex.vrxr

import android.content.Context
import com.lib.component.ComponentApplication

class VRXRComponentApplication : ComponentApplication() {
    override fun initialize(context: Context) {
        // 当前组件无需初始化
    }
}
