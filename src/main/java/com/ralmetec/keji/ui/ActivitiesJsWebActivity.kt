/*
 * Hosts an activity web page in the base web view screen and exposes a JavaScript bridge named
 * "android" with a single entry method that receives JSON commands from the page. Each command is
 * parsed with Gson, moved onto the UI thread and dispatched by its numeric type to sharing,
 * routing, downloads, clipboard, app launching, ads or shake detection. Replies go back to the
 * page through callJs as "nativeCallJs" messages with type codes 30000 to 30002. The lazily
 * created shake sensor is shared state: the page starts it, ads, dialogs and onPause pause it, and
 * onDestroy stops it. expressAd holds the current express ad, so each new ad load destroys the
 * previous one first.
 */
package com.ralmetec.keji.ui

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.webkit.JavascriptInterface
import android.widget.FrameLayout
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.IntentUtils
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.lib.base.animation.DisplayUtils
import com.lib.base.animation.setClipViewCornerRadius
import com.lib.base.base.PermissionCallback
import com.lib.base.base.WebViewActivity
import com.lib.base.base.n.ImmersiveHelper
import com.lib.base.base.toolbar.ToolbarHelper
import com.lib.base.common.AppLauncher
import com.lib.base.common.MessageUtils
import com.lib.base.common.ShakeSensorImpl
import com.lib.base.common.dialog.base.DialogUtils
import com.lib.base.common.dialog.base.NormalDialog
import com.lib.base.util.ClipboardUtil
import com.lib.base.util.DownloadUtils
import com.lib.base.util.LogUtil
import com.lib.share.share.WBShareClient
import com.lib.share.share.WxShareClient
import com.lib.share.toBitmap
import com.dorvirex.api.module.common.entity.ActivitiesJsCallJsonEntity
import com.dorvirex.api.module.statistics.StatisticsClient
import com.dorvirex.api.net.ResponseObserver
import com.dorvirex.data.AppRouter
import com.dorvirex.data.WebUrls
import com.dorvirex.data.event.HomeTabChangeEvent
import com.dorvirex.data.store.UserSession
import com.dorvirex.update.UpdateManager
import com.brivirix.ad.AdHelper
import com.brivirix.ad.AdListener
import com.ralmetec.keji.R
import org.greenrobot.eventbus.EventBus
import java.io.File

/**
 * 活动H5页面，通过 js 接口 "android" 与页面交互
 */
@Route(path = "/main/ActivitiesJsWebActivity")
class ActivitiesJsWebActivity : WebViewActivity() {

    /**
     * Parses incoming bridge JSON and also re-serializes jumpJson for the app-launch command.
     */
    private val gson: Gson = GsonBuilder().create()
    /**
     * One client is reused for every share type and for the installed check after sharing.
     */
    private val shareClient = WxShareClient()

    //根据 shareType 分享
    private fun shareContent(jsCallJsonEntity: ActivitiesJsCallJsonEntity) {
        // All share work runs inside the permission callback, so nothing is shared until
        // getStoragePermission calls onPermissionCall.
        getStoragePermission(object : PermissionCallback {
            override fun onPermissionCall() {
                val type = jsCallJsonEntity.data.shareType
                // Type 1 shares a link with an image URL, 2 a link with image bytes, 3 an image
                // from a URL and 4 image bytes; any other value shares nothing but still reaches
                // the check below.
                when (type) {
                    1 -> shareClient.shareLinkToSession(
                        this@ActivitiesJsWebActivity, jsCallJsonEntity.data.shareUrl, jsCallJsonEntity.data.shareTitle,
                        jsCallJsonEntity.data.shareContent, jsCallJsonEntity.data.shareImgUrl
                    )

                    // shareBitmap is turned into a Bitmap and then a byte array, because this
                    // share call takes bytes rather than a URL.
                    2 -> shareClient.shareLinkBytesToSession(
                        this@ActivitiesJsWebActivity, jsCallJsonEntity.data.shareUrl, jsCallJsonEntity.data.shareTitle,
                        jsCallJsonEntity.data.shareContent, ImageUtils.bitmap2Bytes(jsCallJsonEntity.data.shareBitmap.toBitmap())
                    )

                    3 -> shareClient.shareImageFileAsync(
                        this@ActivitiesJsWebActivity, jsCallJsonEntity.data.shareImgUrl
                    )

                    4 -> shareClient.shareImageBytesAsync(
                        this@ActivitiesJsWebActivity, ImageUtils.bitmap2Bytes(jsCallJsonEntity.data.shareBitmap.toBitmap())
                    )
                }
                // This runs right after whichever share branch ran, and the channel is sent back
                // only if the client reports itself installed and queryRecords succeeds.
                if (shareClient.isWxInstalled(this@ActivitiesJsWebActivity)) {
                    StatisticsClient.instance.queryRecords(
                        2, "", object : ResponseObserver<String>() {
                            // The returned data is not used; only the channel from the original
                            // request is sent to the page under type 30002.
                            override fun success(data: String) {
                                //回传渠道给h5
                                callJs("nativeCallJs", "", "type:30002", "data:{channel:${jsCallJsonEntity.data.channel}}")
                            }

                            // Failures are ignored, so the page receives no reply at all.
                            override fun error(code: Int, msg: String) {

                            }

                        })
                }
            }
        })

    }

    /**
     * Although lazy, the sensor is created at the first onResume, because that method touches it.
     */
    private val shakeSensor by lazy { ShakeSensorImpl(this) }
    /**
     * Attached only when the page sends 20018; each shake then reports type 30000 to the page.
     */
    private val shakeListener = object : ShakeSensorImpl.ShakeListener {
        override fun onShake() {
            //摇一摇返回
            callJs("nativeCallJs", "", "type:30000", "data:{}")
        }
    }
    /**
     * Set in onStart and cleared in onDownloaded or onError, so a second 20009 fallback cannot
     * start a parallel download.
     */
    private var downloading = false

    override fun setupImmersive(savedInstanceState: Bundle?, viewCtrl: ImmersiveHelper) {
        super.setupImmersive(savedInstanceState, viewCtrl)
        // Registering the bridge here exposes jsCallAndroid_wufu to the page as a method on the
        // "android" object.
        addJsBridge(OnJsInterface17(), "android")
        WBShareClient(this)
    }

    /**
     * Hides left view 0 and the title and clears the toolbar background, so the web page fills the
     * screen.
     */
    override fun initToolbar(toolbarHelper: ToolbarHelper) {
        super.initToolbar(toolbarHelper)
        val ivRightTitle = toolbarHelper.getLeftView(0)
        ivRightTitle.visibility = View.GONE
        toolbarHelper.setToolbarBackground(0)
        val tvCenterTitle = toolbarHelper.titleView
        tvCenterTitle.visibility = View.GONE
        presenter.apply {
            setImmersiveOnly(true)
            setLightStatusBar(false)
        }
    }

    /**
     * Written by both ad loaders and destroyed on the next load or in onDestroy.
     */
    private var expressAd: TTNativeExpressAd? = null

    /**
     * JavascriptInterface methods run on a WebView thread, not the UI thread, which is why the
     * dispatch below is wrapped in runOnUiThread.
     */
    inner class OnJsInterface17 {
        @JavascriptInterface
        fun jsCallAndroid_wufu(json: String) {
            LogUtil.d("test", "jsCallAndroid_wufu:$json")
            // Empty input or input without "{" is dropped with no reply; parsing happens before
            // the switch to the UI thread.
            if (!TextUtils.isEmpty(json) && json.contains("{")) {
                val jsCallJsonEntity = gson.fromJson(json, ActivitiesJsCallJsonEntity::class.java)
                runOnUiThread {
                    // For example {"type":20002} closes the page; types with no branch, including
                    // 20003 to 20005, fall to else and are ignored.
                    when (jsCallJsonEntity.type) {
                        20000 -> shareContent(jsCallJsonEntity)
                        20001 -> {
                            // data.type 3 downloads jumpUrl; any other value routes it, passing
                            // jumpUrl as both arguments.
                            if (jsCallJsonEntity.data.type == 3) {
                                DownloadUtils.download(this@ActivitiesJsWebActivity, jsCallJsonEntity.data.jumpUrl)
                            } else AppRouter.intentToRoute(this@ActivitiesJsWebActivity, jsCallJsonEntity.data.jumpUrl, jsCallJsonEntity.data.jumpUrl)
                        }
                        20002 -> {
                            finish()
                        }
                        // type 为20003 - 20005的不管
                        20006 -> {
                            // Passes the sensor's shake delay as the second argument to vibrate.
                            DisplayUtils.vibrate(this@ActivitiesJsWebActivity, shakeSensor.getShakeDelayMs())
                        }
                        20007 -> {
                            loadInteractionAd()
                        }
                        20008 -> {
                            ClipboardUtil.copyText(jsCallJsonEntity.data.text)
                        }
                        20009 -> {
                            // Serialized once so the same string goes to both the launch attempt
                            // and the installer intent extras.
                            val jumpJsonStr = gson.toJson(jsCallJsonEntity.data.jumpJson)
                            // The trailing lambda is the fallback given to launchAppOrFallback and
                            // is where the package download starts.
                            AppLauncher.launchAppOrFallback(
                                context = this@ActivitiesJsWebActivity,
                                packageName = jsCallJsonEntity.data.packageName,
                                redirectUrl = jsCallJsonEntity.data.downloadUrl,
                                isNewCard = jsCallJsonEntity.data.isAppDownload,
                                jsonStr = jumpJsonStr,
                                targetJsonStr = jsCallJsonEntity.data.jsonString
                            ) {
                                // A repeat request during a download only shows a message and
                                // returns.
                                if (downloading) {
                                    MessageUtils.show("正在下载中，请稍后~")
                                    return@launchAppOrFallback
                                }
                                UpdateManager.startDownload(
                                    this@ActivitiesJsWebActivity,
                                    jsCallJsonEntity.data.downloadUrl,
                                    jsCallJsonEntity.data.packageName,
                                    object : UpdateManager.UpdateCallback {
                                        override fun onStart() {
                                            downloading = true
                                        }

                                        override fun onProgress(progress: Int) {}

                                        // Builds an install intent for the file and attaches the
                                        // package name and jump JSON; packageName must be non-null
                                        // here because of the !!.
                                        override fun onDownloaded(file: File): Boolean {
                                            val intent = IntentUtils.getInstallAppIntent(file)
                                            if (intent != null) {
                                                AppLauncher.putJumpExtras(
                                                    intent = intent,
                                                    pkgName = jsCallJsonEntity.data.packageName!!,
                                                    jsonStr = jumpJsonStr,
                                                    targetJsonStr = jsCallJsonEntity.data.jsonString
                                                )
                                                this@ActivitiesJsWebActivity.startActivity(intent)
                                            }
                                            // Cleared even when no install intent could be built,
                                            // so a later request can download again.
                                            downloading = false
                                            return false
                                        }

                                        override fun onError() {
                                            downloading = false
                                        }
                                    })
                            }
                        }
                        20010 -> {
                            val adHelper = AdHelper
                            // The success callback reports isRewardVideoComplete true to the page
                            // as type 30001.
                            adHelper.requestLocationPermission(
                                this@ActivitiesJsWebActivity,
                                "945774062",
                                object : AdListener {
                                    override fun success() {
                                        callJs(
                                            "nativeCallJs",
                                            "",
                                            "type:30001",
                                            "data:{\"isRewardVideoComplete\":true}"
                                        )
                                    }
                                })
                        }
                        20011 -> {
                            buildNativeAdDialog()
                        }
                        // Posts a switch to tab 0 before finishing, so the tab change is already
                        // requested when this page closes.
                        20015 -> {
                            //通知切换tab后关闭页面
                            EventBus.getDefault().post(HomeTabChangeEvent(0))
                            finish()
                        }
                        // Navigation runs only through runIfVerified with this activity as
                        // context.
                        20016 -> {
                            //邀请页面
                            UserSession.getInstance().runIfVerified(this@ActivitiesJsWebActivity) {
                                ARouter.getInstance().build("/my/TaskInviteFriendActivity").navigation()
                            }
                        }
                        20017 -> {
                            UserSession.getInstance().runIfVerified(this@ActivitiesJsWebActivity) {
                                val url = WebUrls.gyroAnswerUrl
                                AppRouter.intentToRoute(this@ActivitiesJsWebActivity, url, url)
                            }
                        }
                        // The sensor is started and then given the listener; configure receives
                        // null as its first argument.
                        20018 -> {
                            //开启摇一摇监听
                            shakeSensor.start()
                            shakeSensor.configure(null, shakeListener)
                        }
                        else -> {

                        }
                    }
                }
            }
        }
    }

    /**
     * Pauses the sensor for as long as the dialog is shown and resumes it from the dismiss
     * listener.
     */
    private fun bindDismissListener(dialog: NormalDialog) {
        shakeSensor.pause()
        dialog.setOnDismissListener {
            shakeSensor.resume()
        }
    }

    /**
     * The previous ad is destroyed first so only one express ad is held. Width example: a 1080 px
     * screen gives 864 px, which at density 3 is 288 dp, with ratio 1.
     */
    private fun loadInteractionAd() {
        expressAd?.destroy()
        expressAd = null
        val screenWidthPx = DisplayUtils.getScreenWidth(this)
        val expectExpressWidth = DisplayUtils.px2dp(this, screenWidthPx * 0.8f)
        AdHelper.loadInteractionExpressAd(
            activity = this,
            posId = "945767528",
            expectWidthDp = expectExpressWidth.toFloat(),
            ratio = 1f,
            onExpressLoad = { expressAd = it },
            dismissCallback = {
                shakeSensor.resume()
            }
        )
        // Paused after the request is made; dismissCallback resumes the sensor when the ad closes.
        shakeSensor.pause()
    }

    /**
     * Shows a dialog first and then loads a native ad into its container. Width example: 288 dp
     * from 80% of the screen minus 64 gives 224 dp, with ratio 1.78.
     */
    private fun buildNativeAdDialog() {
        expressAd?.destroy()
        expressAd = null
        val view = layoutInflater.inflate(R.layout.lib_dialog_native_ad, null)
        val container = view.findViewById<FrameLayout>(R.id.container)
        val dialog = DialogUtils.createNormalDialogNotTouchable(this, view, true)
        // The close button id comes from another library's R class, so lib_dialog_native_ad must
        // contain that view.
        val close = view.findViewById<View>(com.hyphenate.helpdesk.R.id.close_iv)
        close.setOnClickListener(CloseDialogListener(dialog))
        DialogUtils.showSafely(this, dialog)
        bindDismissListener(dialog)
        val screenWidthPx = DisplayUtils.getScreenWidth(this)
        val screenWidthDp = DisplayUtils.px2dp(this, screenWidthPx * 0.8f)
        AdHelper.loadNativeExpressAd(
            activity = this,
            posId = "945767543",
            container = container,
            expectWidthDp = screenWidthDp - 64f,
            ratio = 1.78f,
            onExpressLoad = {
                expressAd = it
            }
        )
        // Rounds the ad container's corners with a 10f radius.
        container.setClipViewCornerRadius(10f)
    }

    /**
     * A static nested class keeps only the dialog, not the activity, and dismisses it through
     * dismissSafely.
     */
    private class CloseDialogListener(private val dialog: NormalDialog) : View.OnClickListener {
        override fun onClick(v: View) {
            DialogUtils.dismissSafely(dialog)
        }
    }


    /**
     * Only delegates to the base class and adds no handling of its own.
     */
    override fun shouldOverrideCustomUrl(url: String): Boolean {
        return super.shouldOverrideCustomUrl(url)
    }

    /**
     * Stops the sensor and destroys any ad still held.
     */
    override fun onDestroy() {
        super.onDestroy()
        shakeSensor.stop()
        expressAd?.destroy()
    }

    /**
     * Pauses shake detection whenever the page leaves the foreground.
     */
    override fun onPause() {
        super.onPause()
        shakeSensor.pause()
    }

    /**
     * Resumes the sensor on every return to the foreground.
     */
    override fun onResume() {
        super.onResume()
        shakeSensor.resume()
    }
}
