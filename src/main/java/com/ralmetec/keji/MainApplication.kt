/*
 * Application entry point: its initialize step registers ARouter route groups by hand and then
 * finishes ARouter setup, starts the app cache, gives WebView a per-process data directory on
 * Android 9 and later, and configures the Album picker with a Glide loader. Separately,
 * attachBaseContext stops the finalizer watchdog on Android 6.0 and earlier, so a slow finalize
 * call cannot kill the process.
 */
package com.ralmetec.keji

import android.content.Context
import android.os.Build
import android.webkit.WebView
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.arouter.routes.`ARouter$$Group$$arouter`
import com.alibaba.android.arouter.routes.`ARouter$$Group$$author`
import com.alibaba.android.arouter.routes.`ARouter$$Group$$baike`
import com.alibaba.android.arouter.routes.`ARouter$$Group$$dianjing`
import com.alibaba.android.arouter.routes.`ARouter$$Group$$game`
import com.alibaba.android.arouter.routes.`ARouter$$Group$$industry`
import com.alibaba.android.arouter.routes.`ARouter$$Group$$info`
import com.alibaba.android.arouter.routes.`ARouter$$Group$$main`
import com.alibaba.android.arouter.routes.`ARouter$$Group$$market`
import com.alibaba.android.arouter.routes.`ARouter$$Group$$my`
import com.alibaba.android.arouter.routes.`ARouter$$Group$$newsinfo`
import com.alibaba.android.arouter.routes.`ARouter$$Group$$question`
import com.alibaba.android.arouter.routes.`ARouter$$Group$$search`
import com.alibaba.android.arouter.routes.`ARouter$$Group$$topic`
import com.alibaba.android.arouter.routes.`ARouter$$Group$$user`
import com.alibaba.android.arouter.routes.`ARouter$$Group$$video`
import com.alibaba.android.arouter.routes.`ARouter$$Group$$vrxr`
import com.alibaba.android.arouter.routes.`ARouter$$Group$$web`
import com.alibaba.android.arouter.routes.`ARouter$$Group$$wiki`
import com.lib.base.common.GlideAlbumLoader
import com.lib.component.ComponentApplication
import com.dorvirex.data.store.AppCacheManager
import com.yanzhenjie.album.Album
import com.yanzhenjie.album.AlbumConfig
import java.util.Locale

class MainApplication : ComponentApplication() {

    override fun initialize(parentContext: Context) {
        registerRouteGroups()

        // 数据持久层
        AppCacheManager.getInstance().init(this)

        //Android 9 适配
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            var processName: String? = null
            // Application.getProcessName returns this process's name. The main process carries the
            // package name, so only secondary processes, named as the package plus a colon suffix,
            // get a directory suffix.
            processName = getProcessName()
            if (packageName != processName) {
                // On Android 9+ two processes may not share one WebView data directory. The suffix
                // must be set before any WebView is created in this process, or WebView throws
                // IllegalStateException.
                WebView.setDataDirectorySuffix(processName)
            }
        }
        initAlbum()
    }

    /**
     * ARouter 在设备上扫描 dex 查找路由表；扫描不到时由这里登记各路由分组（含 ARouter 自带的服务分组），
     * 再完成 ARouter 初始化的后半步（取拦截器服务），否则 Activity 路由无法跳转
     */
    private fun registerRouteGroups() {
        val router = ARouter.getInstance()
        router.addRouteGroup(`ARouter$$Group$$arouter`())
        router.addRouteGroup(`ARouter$$Group$$author`())
        router.addRouteGroup(`ARouter$$Group$$baike`())
        router.addRouteGroup(`ARouter$$Group$$dianjing`())
        router.addRouteGroup(`ARouter$$Group$$game`())
        router.addRouteGroup(`ARouter$$Group$$industry`())
        router.addRouteGroup(`ARouter$$Group$$info`())
        router.addRouteGroup(`ARouter$$Group$$main`())
        router.addRouteGroup(`ARouter$$Group$$market`())
        router.addRouteGroup(`ARouter$$Group$$my`())
        router.addRouteGroup(`ARouter$$Group$$newsinfo`())
        router.addRouteGroup(`ARouter$$Group$$question`())
        router.addRouteGroup(`ARouter$$Group$$search`())
        router.addRouteGroup(`ARouter$$Group$$topic`())
        router.addRouteGroup(`ARouter$$Group$$user`())
        router.addRouteGroup(`ARouter$$Group$$video`())
        router.addRouteGroup(`ARouter$$Group$$vrxr`())
        router.addRouteGroup(`ARouter$$Group$$web`())
        router.addRouteGroup(`ARouter$$Group$$wiki`())
        // afterInit is a static, non-public method, so it is reached by reflection and invoked
        // with a null receiver. It comes after every addRouteGroup call because it looks up the
        // interceptor service registered by the arouter group. Nothing catches a failure here, so
        // a missing class or method throws out of initialize.
        Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredMethod("afterInit")
            .apply { isAccessible = true }
            .invoke(null)
    }

    /**
     * 初始化相册
     */
    private fun initAlbum() {
        val builder: AlbumConfig.Builder = AlbumConfig.newBuilder(this)
        builder.setAlbumLoader(GlideAlbumLoader())
        // The locale is read once here, so the Album config does not pick up a later system
        // language change.
        builder.setLocale(Locale.getDefault()) // 设置语言，默认是系统语言。
        Album.initialize(builder.build())
    }

    /**
     * 停止 FinalizerWatchdogDaemon（仅 Android 6.0 及以下）
     */
    private fun disableFinalizerWatchdog() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) { //android 6.0
            return
        }
        try {
            val clazz = Class.forName("java.lang.Daemons\$FinalizerWatchdogDaemon")
            val method = clazz.superclass!!.getDeclaredMethod("stop")
            method.isAccessible = true
            val field = clazz.getDeclaredField("INSTANCE")
            field.isAccessible = true
            // INSTANCE is static, so field[null] reads the running watchdog singleton and stop is
            // invoked on it. Once it is stopped, a finalize call that runs too long no longer
            // raises the TimeoutException that ends the process.
            method.invoke(field[null])
        } catch (t: Throwable) {
            // Any reflection failure, such as a runtime without these members, is printed and
            // ignored, and the watchdog keeps running.
            t.printStackTrace()
        }
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        disableFinalizerWatchdog()
    }
}
