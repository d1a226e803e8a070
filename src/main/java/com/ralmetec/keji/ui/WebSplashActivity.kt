/*
 * Handles an incoming link without showing a layout: the intent's data URI is passed to
 * AppLauncher.openAppWithUrl, and the screen closes itself three seconds later.
 */
package com.ralmetec.keji.ui

import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.view.Window
import com.lib.base.base.BaseActivity
import com.lib.base.base.n.ImmersiveHelper
import com.lib.base.common.AppLauncher

class WebSplashActivity : BaseActivity() {

    override fun setupImmersive(processedInstanceState: Bundle?, viewControl: ImmersiveHelper) {
        // 内容视图背景完全透明
        window.findViewById<View>(Window.ID_ANDROID_CONTENT)
            .setBackgroundColor(Color.TRANSPARENT)

        // 不显示布局，直接处理链接
        handleDeepLink()
    }

    override fun isSlidrEnabled(): Boolean {
        return false
    }

    private fun handleDeepLink() {
        val uri = intent.data
        if (uri != null) {
            val website = uri.toString()
            val host = uri.host
            if (!TextUtils.isEmpty(website)) {
                var parseWebsite = website
                if (website.startsWith("gyro:")) {
                    parseWebsite = website.replaceFirst("gyro:", "https:")
                }
                AppLauncher.openAppWithUrl(this, parseWebsite)
            }
        }

        // 延迟关闭
        val handler = Handler()
        handler.postDelayed({ finish() }, 3000)
    }
}
