/*
 * Component Application whose initialize hook does nothing, so this component adds no startup
 * work.
 */
package com.dorvirex.my

import android.content.Context
import com.lib.component.ComponentApplication

/**
 * description: 个人中心业务组件的Application
 */
class MyComponentApplication : ComponentApplication() {

    override fun initialize(parentContext: Context) {
    }

}
