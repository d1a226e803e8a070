/*
 * Opens one of five companion apps at its splash screen and passes JSON to it as an intent extra,
 * or falls back to a download or to a caller callback when the app is not installed.
 * launchAppOrFallback checks the package against packageNames, finds the matching splash activity
 * by index, attaches the JSON through putJumpExtras and starts the activity. openAppWithUrl always
 * targets the last entry's splash screen. isReviewBuild reads the cached launcher config and
 * shares no state with the launch path.
 */
package com.lib.base.common

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.lib.base.util.DownloadUtils
import com.lib.base.util.LogUtil
import com.dorvirex.data.store.AppCacheManager

object AppLauncher {
    /**
     * The launcher itself, for callers that reach it as AppLauncher.instance.
     */
    @JvmStatic
    val instance: AppLauncher
        get() = this
    /**
     * Kept in step with splashActivityNames: index i here pairs with index i there. Entry 0 also
     * chooses the extra key in putJumpExtras.
     */
    private val packageNames = listOf(
        "com.ralmetec.shijie",
        "com.ralmetec.duoduo",
        "com.ralmetec.oceanpark",
        "com.ralmetec.findgame",
        "com.ralmetec.keji"
    )

    /**
     * Must keep the same order and length as packageNames, because launchAppOrFallback looks up
     * entries here by that list's index.
     */
    private val splashActivityNames = listOf(
        "com.ralmetec.shijie.ui.activity.SplashActivity",
        "com.ralmetec.duoduo.ui.activity.SplashActivity",
        "com.ralmetec.oceanpark.ui.activity.SplashActivity",
        "com.ralmetec.findgame.view.activity.SplashActivity",
        "com.ralmetec.keji.ui.SplashActivity"
    )

    /**
     * 写入跳转参数
     *
     */
    fun putJumpExtras(
        intent: Intent,
        pkgName: String,
        jsonStr: String?,
        targetJsonStr: String?
    ) {
        // A non-empty targetJsonStr replaces jsonStr. For example, jsonStr "a" with targetJsonStr
        // "" sends "a". When both are null or empty, no extra is put.
        var currentJsonStr = jsonStr
        if (!targetJsonStr.isNullOrEmpty()) {
            currentJsonStr = targetJsonStr
        }
        if (!currentJsonStr.isNullOrEmpty()) {

            // The first package gets the key "jpush_config_json" and every other package gets
            // "Banner_json".
            if (pkgName == packageNames[0]) {
                LogUtil.log("test", "生态跳转传参世界:$currentJsonStr")
                intent.putExtra("jpush_config_json", currentJsonStr)
            } else {
                LogUtil.log("test", "生态跳转传参其它:$currentJsonStr")
                intent.putExtra("Banner_json", currentJsonStr)
            }

        }
    }

    /**
     * The channel "tlkj_offical" is never a review build. Any other channel counts as review
     * unless the cached android_status is exactly 1, so 0 or 2 gives true.
     */
    fun isReviewBuild(channel: String): Boolean {
        if (channel == "tlkj_offical") return false
        val isReview = AppCacheManager.getInstance().launcherConfig.android_status != 1
        LogUtil.log("test", "是否是审核版本:$isReview")
        return isReview
    }

    fun launchAppOrFallback(
        context: Activity,
        packageName: String?,
        redirectUrl: String?,
        isNewCard: Boolean?,
        jsonStr: String?,
        targetJsonStr: String?,
        block: () -> Unit
    ) {
        // Unknown or empty packages return quietly. This also guarantees that indexOf below is
        // never -1.
        if (packageName.isNullOrEmpty()) return
        if (packageName !in packageNames) return

        val pm = context.packageManager
        // The launch intent only checks that the app is installed. The intent that is started
        // names the splash activity directly.
        val launchIntent = pm.getLaunchIntentForPackage(packageName)
        if (launchIntent != null) {
            val intent = Intent().apply {
                component = ComponentName(
                    packageName,
                    splashActivityNames[packageNames.indexOf(packageName)]
                )
                putJumpExtras(this, packageName, jsonStr, targetJsonStr)
            }
            context.startActivity(intent)
        } else {
            // When the app is missing and redirectUrl is empty, nothing happens. This applies even
            // when isNewCard is true, so block needs a non-empty redirectUrl to run.
            if (redirectUrl.isNullOrEmpty()) return
            if (isNewCard == true) {
                block.invoke()
            } else {
                DownloadUtils.download(context,redirectUrl)
            }
        }
    }

    /**
     * 生态跳转
     */
    fun openAppWithUrl(context: Context, url: String?) {
        // The url is added only when non-empty. Otherwise the app is opened with an empty bundle.
        val bundle = Bundle()
        if (!url.isNullOrEmpty()) {
            LogUtil.log("test", "打开app url:$url")
            bundle.putString("url", url)
        }

        val intent = Intent().apply {
            component = ComponentName(
                "com.ralmetec.keji",
                "com.ralmetec.keji.ui.SplashActivity"
            )
            putExtras(bundle)
        }
        context.startActivity(intent)
    }
}
