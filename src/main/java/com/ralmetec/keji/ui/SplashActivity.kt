/*
 * Runs the launch screen. On creation it clears the cached alias and tags and runs the startup
 * tasks. Once the layout is set, it refreshes launcher data, deletes the cache directories and,
 * after 1.5 seconds, shows the cached launcher image ad with a skip countdown. If there is no
 * usable image ad, it tries a third-party splash ad from AdInstance, or else opens MainActivity.
 * The countdown handle and the adClicked flag are shared by the image callback, the skip button,
 * onResume and onDestroy.
 */
package com.ralmetec.keji.ui

import android.Manifest
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.Window
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.anythink.splashad.api.ATSplashAd
import com.lib.base.base.BaseActivity
import com.lib.base.base.n.ImmersiveHelper
import com.lib.base.common.AppLauncher
import com.lib.base.common.image.ImageLoader
import com.lib.base.util.DownloadUtils
import com.lib.base.util.LogUtil
import com.dorvirex.api.device.DeviceInfo
import com.dorvirex.api.module.statistics.StatisticsClient
import com.dorvirex.api.net.RxHelper
import com.dorvirex.data.AppRouter
import com.dorvirex.data.WebUrls
import com.dorvirex.data.cache.entity.LauncherConfigEntity
import com.dorvirex.data.store.AppCacheManager
import com.dorvirex.data.store.ImageFileUtils
import com.dorvirex.data.store.UserSession
import com.brivirix.ad.AdInstance
import com.ralmetec.keji.R
import com.ralmetec.keji.launcher.LoadDexTask
import com.ralmetec.keji.launcher.VideoInitTask
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import permissions.dispatcher.PermissionUtils
import java.io.File

class SplashActivity : BaseActivity(), View.OnClickListener {
    private lateinit var containerView: FrameLayout
    private lateinit var adImageView: AppCompatImageView
    private lateinit var countDownView: AppCompatTextView

    /**
     * Handle for the running skip countdown. It is disposed and nulled on skip, on image click and
     * on destroy, so a later tick cannot move the screen on.
     */
    private var countDownDisposable: Disposable? = null
    /**
     * Set only when the launcher image is clicked. onResume reads it, so coming back from the
     * opened route leads on to main instead of staying here.
     */
    private var adClicked = false
    /**
     * Kept so onDestroy can release the third-party splash ad.
     */
    private var splashAd: ATSplashAd? = null

    override fun setupImmersive(processedInstanceState: Bundle?, viewControl: ImmersiveHelper) {
        val hasExtras = intent != null && intent.extras != null
        // A launch with no extras that is not the task root finishes at once. No layout is set and
        // the lateinit views stay unbound, so nothing below may run in that case.
        if (!hasExtras && !isTaskRoot) {
            finish()
            return
        }

        // 设置内容视图背景透明
        window.findViewById<View>(Window.ID_ANDROID_CONTENT)
            .setBackgroundColor(Color.TRANSPARENT)
        viewControl.setImmersiveOnly(true)
        viewControl.setLayoutRes(R.layout.activity_splash)

        // The views must be bound after setLayoutRes, because the delayed ad callback and the
        // countdown read these lateinit fields.
        containerView = findViewById(R.id.container)
        adImageView = findViewById(R.id.ad_iv)
        countDownView = findViewById(R.id.count_time_tv)
        countDownView.setOnClickListener(this)

        // Must run after the views are bound, since it posts its delayed work on adImageView.
        loadLauncherConfig()
        // 清理缓存数据
        clearCacheDirs()
    }

    override fun isSlidrEnabled(): Boolean {
        return false
    }

    private fun clearCacheDirs() {
        // Both storage permissions must be held. If either is missing, nothing is deleted and only
        // the log lines are written.
        if (PermissionUtils.hasSelfPermissions(
                this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
        ) {
            val internalResult = ImageFileUtils.deleteRecursive(File(WebUrls.internalCacheDir))
            LogUtil.log("test", "删除App缓存目录缓存数据:$internalResult")

            val externalResult = ImageFileUtils.deleteRecursive(File(WebUrls.externalCacheDir))
            LogUtil.log("test", "删除SD卡缓存目录缓存数据:$externalResult")
        } else {
            LogUtil.log("test", "删除App缓存目录缓存数据:用户没有授权")
            LogUtil.log("test", "删除SD卡缓存目录缓存数据:用户没有授权")
        }
    }

    private fun loadLauncherConfig() {
        AppRouter.refreshLauncherData(this)

        // The same version check also gates the third-party ad fallback and the extra startup
        // tasks in onCreate.
        if (AppCacheManager.getInstance().isVersionMatched()) {
            reportLaunchStatistics()
        }

        adImageView.postDelayed({
            // The config is read from AppCacheManager when the 1500 ms delay fires, not when it is
            // posted.
            showLauncherAd(AppCacheManager.getInstance().getLauncherConfig())
        }, 1500)
    }

    private fun showLauncherAd(entity: LauncherConfigEntity) {
        // Falls back when the screen is destroyed, data is null, close_time is 0 or below, or img
        // is empty. For example, close_time 0 skips the image even when img is set. The fallback
        // tries the third-party ad only on a version match.
        if (isDestroyed || entity.data == null || entity.data.close_time <= 0 || TextUtils.isEmpty(entity.data.img)) {
            if (AppCacheManager.getInstance().isVersionMatched()) {
                showThirdAd(true)
            } else {
                goToMain()
            }
            return
        }

        val closeTime = entity.data.close_time
        val img = entity.data.img
        val url = entity.data.url

        // Loading is asynchronous. SplashImageCallback starts the countdown only once the drawable
        // arrives, and falls back if loading fails.
        ImageLoader.loadDrawable(
            this, img, adImageView,
            SplashImageCallback(this, img, url, entity, closeTime)
        )
    }

    /**
     * true tries the third-party ad. false, used on skip, on countdown end and on return from a
     * click, goes straight to main.
     */
    private fun showThirdAd(detectFirst: Boolean) {
        if (detectFirst) {
            val configJson = AppCacheManager.getInstance().getLauncherConfigJson()
            val hasConfig = !TextUtils.isEmpty(configJson)
            // A third-party ad is requested only when a non-empty config JSON is cached and the
            // isReviewBuild check returns false.
            if (hasConfig && !AppLauncher.isReviewBuild("tlkj_offical")) {
                // 加载闪屏广告
                splashAd = AdInstance.loadSplashAd(
                    this,
                    containerView,
                    onSuccess = {
                        splashAd?.show(this, containerView)
                    },
                    onFail = {
                        goToMain()
                    }
                )
                return
            }
        }
        goToMain()
    }

    private fun goToMain() {
        // Copies the launch extras so that data passed to this screen reaches MainActivity. An
        // empty bundle is passed when there are none.
        val nextBundle: Bundle?
        if (intent == null || intent.extras == null) {
            nextBundle = Bundle()
        } else {
            nextBundle = Bundle(intent.extras)
        }
        navigateWithBundle(MainActivity::class.java, nextBundle)
        finish()
        overridePendingTransition(0, 0)
    }

    private fun reportLaunchStatistics() {
        val loginInfo = UserSession.getInstance().getLoginInfo()

        // The third argument comes from nextEvenRandom on Wi-Fi and from nextOddRandom otherwise.
        // The fourth is the constant code doubled.
        StatisticsClient.getInstance().reportUserDevices(
            loginInfo, "",
            if (DownloadUtils.isWifiConnected(this)) {
                DeviceInfo.nextEvenRandom()
            } else {
                DeviceInfo.nextOddRandom()
            }, DeviceInfo.getConstantCode() * 2
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 清除旧的alias和tags
        AppCacheManager.getInstance().clearAlias()
        AppCacheManager.getInstance().clearTags()

        // 加载dex
        val loadDexTask = LoadDexTask(applicationContext)
        // Both tasks are started by calling run() directly, in this order: the dex task, then the
        // video init task.
        loadDexTask.run()

        val videoInitTask = VideoInitTask()
        videoInitTask.run()

        // 仅在版本匹配时执行其他启动任务
        if (AppCacheManager.getInstance().isVersionMatched()) {
            com.ralmetec.keji.launcher.StartupTasks.start(applicationContext, false)
        }
    }

    override fun onClick(v: View?) {
        val vId = v?.id
        if (vId == R.id.count_time_tv) {
            // Stops the countdown so it cannot later call showThirdAd a second time.
            if (countDownDisposable != null) {
                countDownDisposable!!.dispose()
                countDownDisposable = null
            }
            showThirdAd(false)
            val configEntity = AppCacheManager.getInstance().getLauncherConfig()
            // Click type 2 marks a skip. The image click records 1 and the countdown end records
            // 3.
            StatisticsClient.getInstance().recordSplashClick(configEntity.data._id, 2)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (countDownDisposable != null) {
            countDownDisposable!!.dispose()
            countDownDisposable = null
        }
        // Releases the third-party splash ad, if one was requested.
        splashAd?.onDestory()
    }

    override fun onResume() {
        super.onResume()
        // 广告点击跳转回来后，进入主页
        if (adClicked) {
            showThirdAd(false)
        }
    }

    // ==================== 内部类 ====================

    private inner class SplashImageCallback(
        private val activity: SplashActivity,
        private val img: String,
        private val url: String,
        private val entity: LauncherConfigEntity,
        private val closeTime: Int
    ) : ImageLoader.DrawableLoadCallback {

        /**
         * Sets a black window background behind the image. If applying the drawable throws, the
         * same img is loaded through ImageLoader.loadDefault instead.
         */
        override fun onSuccess(drawable: Drawable) {
            try {
                val window = activity.getWindow()
                window.getDecorView().setBackgroundColor(Color.BLACK)
                adImageView.setImageDrawable(drawable)
            } catch (e: Exception) {
                ImageLoader.loadDefault(activity, img, adImageView)
            }
            countDownView.setVisibility(View.VISIBLE)
            // The image is clickable only when the config gives a target url.
            if (!TextUtils.isEmpty(url)) {
                adImageView.setOnClickListener(AdClickListener())
            }
            // 启动倒计时
            countDownView.setText("跳过 $closeTime")
            // The label shows closeTime until the first tick. CountDownConsumer then updates it
            // for each emitted value.
            countDownDisposable = RxHelper.intervalCountdown(closeTime.toLong())
                .subscribe(CountDownConsumer())
        }

        override fun onFailure() {
            // A failed image load falls through to the third-party ad attempt.
            showThirdAd(true)
        }

        private inner class AdClickListener : View.OnClickListener {
            override fun onClick(v: View?) {
                // Stopping the countdown keeps the screen from leaving while the route is open.
                // adClicked then makes onResume leave on return.
                if (countDownDisposable != null) {
                    if (countDownDisposable != null) {
                        countDownDisposable!!.dispose()
                    }
                    countDownDisposable = null
                }
                AppRouter.intentToRoute(activity, url, url)
                StatisticsClient.getInstance().recordSplashClick(entity.data._id, 1)
                adClicked = true
            }
        }

        private inner class CountDownConsumer : Consumer<Long?> {
            override fun accept(aLong: Long?) {
                // A null or non-zero value only updates the label. Exactly 0 leaves for main and
                // records click type 3.
                if (aLong == null || 0L != aLong) {
                    countDownView.setText("跳过 $aLong")
                } else {
                    showThirdAd(false)
                    StatisticsClient.getInstance().recordSplashClick(entity.data._id, 3)
                }
            }
        }
    }
}
