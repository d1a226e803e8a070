/*
 * Chooses which of two launcher entry components is enabled, based on the cached
 * newyear_kuaixun_status. It then forwards to SplashActivity and closes itself without a
 * transition. Only a status of exactly 1 selects TwoYearLauncherActivity; any other value,
 * including 0, selects NormalLauncherActivity.
 */
package com.ralmetec.keji.ui

import android.content.ComponentName
import android.content.pm.PackageManager
import android.os.Bundle
import com.lib.base.base.BaseActivity
import com.lib.base.base.n.ImmersiveHelper
import com.dorvirex.data.store.AppCacheManager

/**
 * 启动中转：根据 [LauncherConfigEntity.newyear_kuaixun_status] 选择新年/普通启动图标别名，
 * 再进入 [SplashActivity]。
 */
class LauncherActivity : BaseActivity() {

    override fun isSlidrEnabled(): Boolean = false

    override fun setupImmersive(bundle: Bundle?, viewControl: ImmersiveHelper) {
        val twoYear = AppCacheManager.getInstance().getLauncherConfig().newyear_kuaixun_status == 1
        updateLauncherAlias(twoYear)
        navigateTo(SplashActivity::class.java)
        finish()
        overridePendingTransition(0, 0)
    }

    private fun updateLauncherAlias(useTwoYearLauncher: Boolean) {
        // Both names are built from the app's packageName, and each branch leaves exactly one of
        // them enabled.
        val normal = ComponentName(this, "$packageName.NormalLauncherActivity")
        val newYear = ComponentName(this, "$packageName.TwoYearLauncherActivity")
        if (useTwoYearLauncher) {
            disableComponent(normal)
            enableComponent(newYear)
        } else {
            enableComponent(normal)
            disableComponent(newYear)
        }
    }

    private fun enableComponent(name: ComponentName) {
        // DONT_KILL_APP keeps the running process alive while the component state changes, so the
        // navigation that follows still runs.
        packageManager.setComponentEnabledSetting(
            name,
            PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
            PackageManager.DONT_KILL_APP
        )
    }

    private fun disableComponent(name: ComponentName) {
        packageManager.setComponentEnabledSetting(
            name,
            PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
            PackageManager.DONT_KILL_APP
        )
    }
}
