/*
 * Hosts a LoadingWebView whose page is chosen by the "url" argument, and lets that page talk back
 * to native code. Whether the URL contains "member", "activity" or "copilot" decides the layout,
 * immersive mode, which fixed page reloads after a login change and whether user data is refreshed
 * on resume. setupImmersive builds the view, registers for events and installs the JsBridge under
 * the name "android". The page is first loaded in onLazyLoad. JsBridge receives JSON from the page
 * off the UI thread, parses it with the shared Gson and posts a CallJsTask to the activity's UI
 * thread, which dispatches on the message type and may reply through callJs.
 */
package com.lib.base.base

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.webkit.JavascriptInterface
import android.webkit.WebView
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.AppUtils
import com.classic.common.MultipleStatusView
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.lib.base.R
import com.lib.base.base.n.ImmersiveHelper
import com.lib.base.util.DownloadUtils
import com.lib.base.util.LogUtil
import com.lib.base.view.LoadingWebView
import com.dorvirex.api.module.common.entity.JsCallJsonEntity
import com.dorvirex.data.DataObserver
import com.dorvirex.data.WebUrls
import com.dorvirex.data.event.LoginStatusEvent
import com.dorvirex.data.event.UserInfoModifyEvent
import com.dorvirex.data.eventbus.EventBusHelper
import com.dorvirex.data.AppRouter
import com.dorvirex.data.store.AppCacheManager
import com.dorvirex.data.store.UserSession
import com.dorvirex.data.util.ImagePreviewUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.EventBus

class WebViewFragment : BaseFragment(), DataObserver {
    /**
     * Set in setupImmersive; every other use assumes that has already run, since reading a
     * lateinit property before assignment throws.
     */
    private lateinit var mWebView: LoadingWebView
    private lateinit var mMultipleStatusView: MultipleStatusView
    private val gson = GsonBuilder().create()

    /**
     * Reads the "url" argument, defaulting to an empty string, which matches none of the keyword
     * checks.
     */
    private fun getUrl(): String? = getArgumentOrDefault("url", "")

    @get:LayoutRes
    private val layoutId: Int
        get() {
            val url = getUrl()
            // Any URL containing "activity" gets the v3 layout and every other URL gets v2, so
            // both layouts must contain the ids looked up below.
            if (url != null && url.contains("activity")) {
                return R.layout.lib_base_web_view_v3
            }
            return R.layout.lib_base_web_view_v2
        }

    @get:IdRes
    private val webViewId: Int
        get() = R.id.webview

    override fun setupImmersive(savedInstanceState: Bundle?, viewControl: ImmersiveHelper) {
        // Registers with EventBusHelper here and with the default EventBus below; onDetach and
        // onDestroy undo these separately.
        EventBusHelper.register(this)
        viewControl.setLayoutRes(layoutId)
        val url = getUrl()
        // Member, activity and copilot pages all draw under the status bar. For any other page,
        // the status view is padded below the status bar only when the launcher config has a theme
        // image URL.
        if (url != null && url.contains("member")) {
            viewControl.setImmersiveOnly(true)
        } else if (url != null && url.contains("activity")) {
            viewControl.setImmersiveOnly(true)
        } else if (url != null && url.contains("copilot")) {
                viewControl.setImmersiveOnly(true)
        } else {
            // This inner url shadows the argument URL and holds only the theme image address.
            val url = AppCacheManager.getInstance().launcherConfig.theme_img_url
            if (!(url.isNullOrEmpty())){
                viewControl.padTopForStatusBar(findView(R.id.multiple_status_view))
            }
        }
        // The check avoids registering twice, since EventBus throws when the same subscriber is
        // registered a second time.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        mWebView = findView(webViewId)
        mMultipleStatusView = findView(R.id.multiple_status_view)
        mMultipleStatusView.setOnRetryClickListener {
            // Retry reloads the current page rather than the argument URL.
            mWebView.reload()
        }
        addJsInterface(JsBridge(), "android")
        mWebView.setLoadFinishedListener(object : LoadingWebView.PageEventListener {
            // Both URL hooks return false for every URL, leaving navigation to LoadingWebView's
            // own handling.
            override fun interceptUrl(view: WebView?, url: String?): Boolean {
                return false
            }

            override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
            }

            override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean {
                return false
            }

            override fun onPageFinished2(view: WebView, url: String?, isError: Boolean) {
                // Content is shown only after an error-free finish; after an error, the view stays
                // on whatever onPageError chose.
                if (!isError) {
                    mMultipleStatusView.showContent()
                }
            }

            override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {

            }

            override fun onTitleChanged(title: String?) {

            }

            override fun onPageError(view: WebView) {
                // Chooses between the error screen and the no-network screen by current
                // connectivity.
                if (NetworkUtils.isConnected()) {
                    mMultipleStatusView.showError()
                } else {
                    mMultipleStatusView.showNoNetwork()
                }
            }
        })
    }

    @SuppressLint("JavascriptInterface")
    fun addJsInterface(`object`: Any?, name: String?) {
        // JavaScript is enabled on every API level, but the interface itself is added only on
        // JELLY_BEAN and above.
        mWebView.enableJavaScript()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            mWebView.addJavascriptInterface(`object`, name)
        }
    }

    protected fun getGson(): Gson {
        return gson
    }

    fun callJs(funcName: String?, callbackName: String?, vararg args: Any) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            mWebView.callJs(funcName, callbackName, *args)
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun loginStatusEvent(event: LoginStatusEvent) {
        // The token is sent only when the current page is on one of the app's own hosts; the
        // reloads below run regardless.
        if (WebUrls.isOwnHost(mWebView.url)) callJs(
            "nativeChangeLoginState", "", "token:\"" + UserSession.getInstance()
                .loginInfo + "\""
        )
        // Each keyword is checked on its own, so a URL containing both "member" and "activity"
        // loads memberUrl and then activityUrl, and the last load wins.
        var url = getUrl()
        if (url != null && url.contains("member")) {
            mWebView.loadUrl(WebUrls.memberUrl())
        }
        url = getUrl()
        if (url != null && url.contains("activity")) {
            mWebView.loadUrl(WebUrls.activityUrl())
        }
        url = getUrl()
        if (url != null && url.contains("copilot")) {
            mWebView.loadUrl(WebUrls.copilotUrl())
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // Child views are removed before destroy; this throws if setupImmersive never initialised
        // mWebView.
        mWebView.removeAllViews()
        mWebView.destroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Undoes the EventBusHelper registration from setupImmersive; the default-bus registration
        // is dropped in onDestroy.
        EventBusHelper.unregister(this)
    }

    override fun onResume() {
        super.onResume()
        var url = getUrl()
        if (url != null && url.contains("member")) {
            AppRouter.refreshUserData(
                activity
            )
            // Returning after the member refresh means a URL containing both keywords refreshes
            // only once.
            return
        }
        url = getUrl()
        if (url != null && url.contains("activity")) {
            AppRouter.refreshUserData(
                activity
            )
        }
    }

    private fun loadUrl(url: String?) {
        // Returns only when all three hold: not lazy-loaded, not visible and detached. If any one
        // of them is false, the load goes on.
        if (!lazyLoaded && !userVisible && isDetached) {
            return
        }
        if (url == null || url.isEmpty()) {
            return
        }
        var newUrl = url
        if (!(url.startsWith("http://") || url.startsWith("https://"))) {
            newUrl = "https://$url"
        }
        // The keyword check uses the original url. Member pages always load WebUrls.memberUrl(),
        // while the log line below still prints newUrl.
        if (url.contains("member")) {
            mWebView.loadUrl(WebUrls.memberUrl())
        }else{
            mWebView.loadUrl(newUrl)
        }
        LogUtil.debug("test", "APP打开链接url:$newUrl")
    }

    override fun onLazyLoad() {
        super.onLazyLoad()
        // The first page load happens here, not in setupImmersive.
        loadUrl(getUrl())
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun userInfoModifyEvent(event: UserInfoModifyEvent) {
        UserSession.getInstance().userInfo
    }

    override fun onDataChanged() {
        // Reloads only while the view exists and the fragment is resumed and visible; changes that
        // arrive at other times cause no reload.
        if (viewCreated && resumed && userVisible) {
            LogUtil.debug("test", "WebView重新加载")
            mWebView.reload()
        }
    }

    /**
     * 供 H5 调用的 JS 接口
     */
    inner class JsBridge {
        @JavascriptInterface
        fun callAndroid(data: String) {
            LogUtil.debug("test", "callAndroid:$data")
            // Only strings starting with "{" are parsed; malformed JSON that passes this check
            // makes fromJson throw, and nothing here catches it.
            if (!TextUtils.isEmpty(data) && data.startsWith("{")) {
                val entity =
                    getGson().fromJson(data, JsCallJsonEntity::class.java)
                // JavascriptInterface calls arrive off the UI thread, so the work is posted to the
                // activity; if mActivity is null, the message is dropped.
                val activity = mActivity
                activity?.runOnUiThread(CallJsTask(entity))
            }
        }

        /**
         * 按 H5 传来的 type 在主线程分发处理
         */
        internal inner class CallJsTask(private val entity: JsCallJsonEntity) : Runnable {
            override fun run() {
                // Types not listed here are ignored.
                when (entity.type) {
                    // Type 5 opens a full-screen web page, passing "1", when the URL contains
                    // "isnavHidden"; otherwise it routes like types 2, 9 and 10.
                    5 -> if (entity.url.contains("isnavHidden")) {
                        AppRouter.openFullScreenWeb(entity.url, "1")
                    } else {
                        AppRouter.intentToRoute(context, entity.url, entity.url)
                    }
                    1 -> {
                        // Posting LoginStatusEvent also reaches this fragment's own
                        // loginStatusEvent handler, which reloads keyword pages and may send the
                        // new token state.
                        UserSession.getInstance().logout()
                        EventBus.getDefault().post(LoginStatusEvent())
                        ARouter.getInstance().build("/user/LoginSwitchActivity").navigation()
                    }
                    2 -> AppRouter.intentToRoute(context, entity.url, entity.url)
                    9 -> AppRouter.intentToRoute(context, entity.url, entity.url)
                    10 -> AppRouter.intentToRoute(context, entity.url, entity.url)
                    // The image is saved only once getStoragePermission runs the callback, which
                    // can happen immediately or after the explanation dialog and system request.
                    14 -> getStoragePermission(object : PermissionCallback {
                        override fun onPermissionCall() {
                            ImagePreviewUtils.saveImage(mActivity, entity.imgUrl)
                        }
                    })
                    // The login token goes only to a page on the app's own hosts.
                    15 -> if (WebUrls.isOwnHost(mWebView.url)) callJs(
                        "nativeCallJs", "nativeCallBack",
                        "type:3",
                        "token:\"" + UserSession.getInstance()
                            .loginInfo + "\"",
                        "version:\"" + (AppUtils.getAppVersionName() ?: "") + "\"",
                        "tl_id:\"" + UserSession.getInstance()
                            .userInfo.tl_id + "\"",
                        "hadTrueName:\"" + UserSession.getInstance()
                            .userInfo.verified_status + "\""
                    )
                    17 -> DownloadUtils.download(context, entity.url)
                    // Type 19 stores the page's cacheData under "h5_cache", and type 20 sends it
                    // back.
                    19 -> AppCacheManager.getInstance().saveString("h5_cache", entity.cacheData)
                    // Unlike the quoted values in type 15, the cached string is appended unquoted
                    // after "cacheData:", and this reply has no own-host check.
                    20 -> callJs("nativeCallJs", "nativeCallBack", "cacheData:" + AppCacheManager.getInstance().getString("h5_cache"))
                }
            }
        }
    }
}
