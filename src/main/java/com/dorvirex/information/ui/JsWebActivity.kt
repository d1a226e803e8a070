/*
 * Hosts H5 pages in a WebView and links them to native dialogs, sharing, rewarded ads, image
 * viewing and file picking. Pages call the "android" bridge object with a JSON string. The string
 * is parsed into a JsCallJsonEntity and dispatched on the UI thread by callbackType to handlers
 * that show dialogs, open routes or call back into the page through callJs. Substring checks on
 * the URL decide toolbar styling, title behaviour, exit confirmation and share statistics. The
 * flags webReloadPaused, needReRequest and exitAllowed tie together the EventBus reload handler,
 * onResume and the two back handlers, and setupImmersive must run before any handler or onDestroy
 * reads the lateinit fields.
 */
package com.dorvirex.information.ui

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.FileProvider

import cc.shinichi.library.bean.ImageInfo

import com.alibaba.android.arouter.facade.annotation.Route
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.lib.base.utils.BitmapUtils
import com.lib.base.utils.DateUtils
import com.lib.base.utils.LogUtil
import com.lib.base.utils.NetworkUtils
import com.lib.base.base.WebViewActivity
import com.lib.base.base.n.ImmersiveHelper
import com.lib.base.base.toolbar.ToolbarHelper
import com.lib.base.common.ToastUtils
import com.lib.base.common.dialog.BottomDialog
import com.lib.base.common.dialog.base.DialogFactory
import com.lib.base.common.dialog.base.NormalDialog
import com.lib.base.common.image.ImageLoader
import com.lib.base.ext.getColor
import com.lib.base.ext.setDebouncedClickListener
import com.lib.base.view.CircleImageView
import com.lib.base.view.LoadingWebView
import com.lib.share.BitmapShareDialog
import com.lib.share.pay.WxPayClient
import com.lib.share.share.QqShareClient
import com.lib.share.share.ShareCallback
import com.lib.share.share.WBShareClient
import com.brivirix.ad.AdInstance
import com.brivirix.ad.RewardAdCallback
import com.dorvirex.api.module.circle.CircleRepository
import com.dorvirex.api.module.common.CommonRepositoryV2
import com.dorvirex.api.module.common.entity.JsCallJsonEntity
import com.dorvirex.api.module.my.MyRepositoryV2
import com.dorvirex.api.module.statistics.StatisticsClient
import com.dorvirex.api.net.ResponseObserver
import com.dorvirex.data.AdRouter
import com.dorvirex.data.UrlHelper
import com.dorvirex.data.cache.entity.UserInfoEntity
import com.dorvirex.data.event.LoginStatusEvent
import com.dorvirex.data.event.WebRefreshEvent
import com.dorvirex.data.eventbus.EventBusHelper
import com.dorvirex.data.image.ImageBrowser
import com.dorvirex.data.store.AppCacheManager
import com.dorvirex.data.store.UserSession
import com.dorvirex.information.ArticleBrowseTracker
import com.dorvirex.information.QaHelper
import com.dorvirex.information.R
import com.dorvirex.information.ui.admire.AdmireUiComponent
import com.dorvirex.information.ui.admire.JsCallback
import com.ralmetec.sdk.AnalyticsReporter

import org.devio.takephoto.PickPictureActivity
import org.devio.takephoto.model.TImage
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.yzq.zxinglibrary.encode.CodeCreator

import java.io.File

/**
 * Registers the activity under this path so the router can open it by path string.
 */
@Route(path = "/web/JsWebActivity")
class JsWebActivity : WebViewActivity() {

    /**
     * Image-source sheet shown for a file input; kept so onActivityResult can dismiss it after a
     * pick.
     */
    private var fileChooserDialog: BottomDialog? = null
    /**
     * Pending WebView file-chooser callback. It is nulled right after each delivery so the sheet's
     * dismiss listener does not also send null after a successful pick.
     */
    private var fileChooserCallback: ValueCallback<Array<Uri>>? = null
    /**
     * Used in callAndroid to turn the bridge JSON into a JsCallJsonEntity, with default Gson
     * settings.
     */
    protected val gson: Gson = GsonBuilder().create()

    /**
     * Assigned in setupImmersive; reading it earlier throws UninitializedPropertyAccessException.
     */
    internal lateinit var commonRepository: CommonRepositoryV2
    private lateinit var myRepository: MyRepositoryV2
    internal lateinit var circleRepository: CircleRepository

    internal val qqShareClient: QqShareClient = QqShareClient()
    internal val wxShareClient: ShareCallback = ShareCallback()

    /**
     * Null unless AppCacheManager reports a version match in setupImmersive. The Weibo buttons in
     * both share sheets check it first, while the bitmap share dialogs receive it as it is.
     */
    internal var wbShareClient: WBShareClient? = null
    internal lateinit var wxPayClient: WxPayClient

    /**
     * 分享数据
     */
    internal var shareEntity: JsCallJsonEntity? = null

    /**
     * 点赞组件
     */
    internal var admireComponent: JsCallback? = null

    /**
     * 文章浏览记录
     */
    internal var recordHelper: ArticleBrowseTracker? = null

    /**
     * 答题Helper
     */
    private var qaHelper: QaHelper? = null

    /**
     * 是否暂停页面重新加载
     */
    internal var webReloadPaused = false

    /**
     * 回到页面时是否重新请求数据
     */
    internal var needReRequest = false

    /**
     * 是否展示标题
     */
    private var showTitle = false

    /**
     * 分享弹窗
     */
    private var shareDialog: BottomDialog? = null
    /**
     * Replaced on each showMoreShareDialog call, after the previous instance is dismissed.
     */
    private var moreShareDialog: BottomDialog? = null
    /**
     * Rebuilt on every showExitConfirmDialog call so that its listeners capture the current
     * backPressed choice.
     */
    private var exitDialog: NormalDialog? = null
    /**
     * 答题奖励弹窗
     */
    private var rewardDialog: NormalDialog? = null

    /**
     * 是否允许直接退出答题
     */
    internal var exitAllowed = true

    /**
     * 提交圈子记录，成功后通知刷新并关闭页面
     *
     * @param id          记录id
     * @param failMessage 失败时的提示信息
     */
    internal fun submitCircleRecord(id: String, failMessage: String) {
        // The record counts as submitted only when the server returns an empty string; any
        // non-empty payload shows failMessage and keeps the page open.
        circleRepository.submitPostRecord(id, object : ResponseObserver<String>() {

            override fun success(data: String) {
                // The flag is set before posting so that this activity's own
                // h5VisibilityRefreshEvent skips its reload while other subscribed pages refresh,
                // and then the page closes.
                if (data.length == 0) {
                    webReloadPaused = true
                    EventBus.getDefault().post(WebRefreshEvent())
                    finish()
                } else {
                    ToastUtils.show(failMessage)
                }
            }

            // On a transport or server error the server message is shown as it is and the page
            // stays open.
            override fun error(code: Int, msg: String) {
                ToastUtils.show(msg)
            }
        })
    }

    /**
     * 是否资讯详情H5页面
     */
    internal fun isDailyQaUrl(url: String?): Boolean {
        // Substring match anywhere in the URL, so the marker inside a query string also matches;
        // null or empty returns false.
        return !url.isNullOrEmpty() && url.contains("servicehtml/zixun_detail.htm")
    }

    /**
     * 是否答题H5页面
     */
    internal fun isGyroAnswerUrl(url: String?): Boolean {
        // Same substring rule as the other page checks; null or empty gives false.
        return !url.isNullOrEmpty() && url.contains("servicehtml/gyro_answer")
    }

    /**
     * 是否为挖矿H5页面
     */
    private fun isMiningUrl(url: String?): Boolean {
        // Used only by initToolbar to choose the dark toolbar style.
        return !url.isNullOrEmpty() && url.contains("servicehtml/mining.htm")
    }

    /**
     * 是否视频详情H5页面
     */
    private fun isVideoDetailUrl(url: String?): Boolean {
        // The match includes the "?", so a video detail URL with no query parameters is not
        // treated as a video page.
        return !url.isNullOrEmpty() && url.contains("video/detail?")
    }

    /**
     * 是否年度报告H5页面
     */
    private fun isAnnualReportUrl(url: String?): Boolean {
        // Used for toolbar styling and for clearing the title after load.
        return !url.isNullOrEmpty() && url.contains("servicehtml/annual_report")
    }

    /**
     * 注入图片点击JS脚本
     */
    private fun injectImageClickScript() {
        // Function text handed to callJs. When executed, it collects the src of every img under
        // #word_description into one comma-joined string with a trailing comma. It stores each
        // image's position on the element and, on click, calls
        // window.android.startShowImageActivity(imgs, pos), which reaches OnJsInterface17. For
        // three images the string is "a,b,c," and a tap on the second passes index 1.
        val script = "(function(){var articleImg  = document.querySelectorAll(\"#word_description img\");var imgs = \"\";for(var i = 0;i < articleImg.length;i++){imgs =imgs + articleImg[i].src+\",\";}for(var i = 0;i < articleImg.length;i++){articleImg[i].pos = i;articleImg[i].onclick = function(){window.android.startShowImageActivity(imgs,this.pos);}}})"
        callJs(script, "")
    }

    /**
     * 显示退出确认弹窗
     *
     * @param backPressed 是否需要返回
     */
    private fun showExitConfirmDialog(backPressed: Boolean) {
        // Any previous dialog is dismissed and dropped, so only one confirmation is on screen at a
        // time.
        if (exitDialog != null) {
            DialogFactory.dismissSafely(exitDialog!!)
            exitDialog = null
        }
        val contentView = layoutInflater.inflate(R.layout.lib_base_common_dialog, null)
        val titleTv = contentView.findViewById<TextView>(R.id.title_tv)
        val contentTv = contentView.findViewById<TextView>(R.id.content_tv)
        val cancelTv = contentView.findViewById<TextView>(R.id.cancel_tv)
        val sureTv = contentView.findViewById<TextView>(R.id.sure_tv)
        // The title and the "continue answering" button share this accent colour.
        val colorRes = R.color.lib_base_app_002FA1
        titleTv.text = "提示"
        titleTv.setTextColor(resources.getColor(colorRes))
        contentTv.text = "退出后会浪费本次的答题机会哦"
        cancelTv.text = "仍要退出"
        sureTv.text = "继续答题"
        sureTv.setTextColor(resources.getColor(colorRes))
        // "Still exit" dismisses the dialog. When triggered by system back, it then continues the
        // base back handling through onBackPressedSuper; from the toolbar arrow, it finishes the
        // activity.
        cancelTv.setOnClickListener {
            if (exitDialog != null) {
                DialogFactory.dismissSafely(exitDialog!!)
            }
            if (backPressed) {
                onBackPressedSuper()
            } else {
                finish()
            }
        }
        // "Continue answering" only closes the dialog. exitAllowed is unchanged, so the next back
        // press asks again.
        sureTv.setOnClickListener {
            if (exitDialog != null) {
                DialogFactory.dismissSafely(exitDialog!!)
            }
        }
        exitDialog = DialogFactory.createNormalDialog(this, contentView, true)
        DialogFactory.showSafely(this, exitDialog!!)
    }

    /**
     * Calls WebViewActivity's onBackPressed directly. Calling onBackPressed here would re-enter
     * this class's override and reopen the dialog while exitAllowed is false.
     */
    private fun onBackPressedSuper() {
        super.onBackPressed()
    }

    /**
     * Js回调的Js类
     */
    inner class OnJsInterface17 {

        /**
         * Gives code that holds only the bridge object, such as CallAndroidAction, access to the
         * outer activity.
         */
        val activity: JsWebActivity
            get() = this@JsWebActivity

        /**
         * 直接回调
         */
        @JavascriptInterface
        fun callAndroid(data: String) {
            // WebView invokes @JavascriptInterface methods off the main thread, so all UI work
            // below goes through runOnUiThread.
            LogUtil.debug("test", "callAndroid:$data")
            // Only strings beginning with "{" are parsed. Empty strings or any other payload are
            // dropped without a response to the page.
            if (!TextUtils.isEmpty(data) && data.startsWith("{")) {
                val jsCall = gson.fromJson(data, JsCallJsonEntity::class.java)
                // Two runnables are queued on the UI thread in this order with the same parsed
                // entity. CallAndroidAction dispatches by callbackType, and CallAndroidTask also
                // receives the raw string.
                runOnUiThread(CallAndroidAction(this, jsCall))
                runOnUiThread(CallAndroidTask(this, jsCall, data))
            }
        }

        /**
         * 年度报告分享回调
         */
        @JavascriptInterface
        fun shareAnnual(data: String) {
            // Only logs the payload; no native action follows.
            LogUtil.debug("test", "shareAnnual:$data")
        }

        /**
         * 文章详情图片点击
         */
        @JavascriptInterface
        fun startShowImageActivity(urls: String, index: Int) {
            LogUtil.debug("test", "文章图片点击:index:$index|urls:$urls")
            if (TextUtils.isEmpty(urls)) {
                return
            }
            // The injected script ends the list with a comma, so split yields a trailing empty
            // entry, which the loop skips. The page's index still lines up with the list as long
            // as no image src is itself empty.
            val img = urls.split(",")
            if (img.isNotEmpty()) {
                val list = mutableListOf<ImageInfo>()
                for (s in img) {
                    if (!TextUtils.isEmpty(s)) {
                        val media = ImageInfo()
                        // The same URL serves as both thumbnail and full-size image.
                        media.thumbnailUrl = s
                        media.originUrl = s
                        list.add(media)
                    }
                }
                // When offline, the tap does nothing: no viewer opens and no message is shown.
                if (!NetworkUtils.isOffline()) {
                    ImageBrowser.open(this@JsWebActivity, list, index)
                }
            }
        }
    }

    /**
     * Runs after each page load. It clears the title on detail, answer and annual-report pages,
     * replaces the toolbar back action and schedules the image-tap script.
     */
    override fun onPageLoaded() {
        super.onPageLoaded()
        if (isDailyQaUrl(webView.url)) {
            // On detail pages the title is cleared unless the title view is tagged "showTitle";
            // onWebScroll later fills in the author or the title.
            if (toolbarHelper.titleView.tag != "showTitle") {
                toolbarHelper.setTitle("")
            }
        }
        if (isGyroAnswerUrl(webView.url)) {
            toolbarHelper.setTitle("")
        }
        if (isAnnualReportUrl(webView.url)) {
            toolbarHelper.setTitle("")
        }
        // The back arrow mirrors onBackPressed. On the answer page with exitAllowed false it asks
        // first; otherwise it finishes the activity directly.
        toolbarHelper.setBackClickListener(View.OnClickListener {
            if (isGyroAnswerUrl(webView.url) && !exitAllowed) {
                showExitConfirmDialog(false)
            } else {
                finish()
            }
        })
        // 文章详情图片点击大图
        webView.postDelayed({ injectImageClickScript() }, 1000L)
    }

    /**
     * 这里需要进行资讯点击路由解释
     */
    override fun shouldOverrideCustomUrl(url: String): Boolean {
        // A detail URL restores the toolbar's default title before navigation continues.
        if (isDailyQaUrl(url)) {
            toolbarHelper.resetTitle()
        }
        // A link is routed natively only if it contains the news host, "article/detail", a "-" and
        // ".htm". The id is then the second "-"-separated segment, cut at its first ".", and the
        // detail page is opened through the router instead of loading the link here.
        if (url.isNotEmpty() && url.contains("www.finance-news.example") && url.contains("article/detail") && url.contains("-") && url.contains(".htm")) {
            try {
                val id = url.split("-")[1].split(".")[0]
                AdRouter.open(UrlHelper.getZixunDetailUrl(id))
                // Returning true tells the base class the URL is handled.
                return true
            } catch (ignore: Exception) {
            }
        }
        // If id extraction throws, for example on an index out of range, the exception is
        // swallowed and the base handling decides.
        return super.shouldOverrideCustomUrl(url)
    }

    /**
     * Only acts on detail pages once share data has arrived through the bridge. Past 300 px of
     * vertical scroll, the left view at index 1 and the title appear; at 300 or less they are
     * hidden.
     */
    override fun onWebScroll(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onWebScroll(l, t, oldl, oldt)
        if (isDailyQaUrl(webView.url) && shareEntity != null) {
            if (t > 300) {
                // showTitle stops repeated work on every scroll event once the title is visible.
                if (showTitle) {
                    return
                }
                toolbarHelper.getLeftView(1)?.visibility = View.VISIBLE
                toolbarHelper.titleView.visibility = View.VISIBLE
                // The title is set only if it shows neither value yet. A non-empty author name
                // wins and the title is the fallback; for example, author "" and title "T" gives
                // "T".
                if (toolbarHelper.titleView.text != shareEntity?.author_name && toolbarHelper.titleView.text != shareEntity?.title) {
                    if (shareEntity?.author_name.isNullOrEmpty()) {
                        toolbarHelper.setTitle(shareEntity?.title)
                    } else {
                        toolbarHelper.setTitle(shareEntity?.author_name)
                    }
                }
                showTitle = true
            } else {
                toolbarHelper.getLeftView(1)?.visibility = View.GONE
                toolbarHelper.titleView.visibility = View.GONE
                showTitle = false
            }
        }
    }

    /**
     * Reloads the WebView whenever any WebRefreshEvent is posted, unless this page has paused
     * reloads because it posted the event itself before closing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun h5VisibilityRefreshEvent(event: WebRefreshEvent) {
        if (webReloadPaused) {
            return
        }
        LogUtil.debug("test", "WebView重新加载")
        webView.reload()
    }

    // 登录后带上 token 重新打开资讯详情或视频详情页面
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun loginStatusEvent(event: LoginStatusEvent) {
        // Only a logged-in state acts; a logout event is ignored.
        if (UserSession.getInstance().isLoggedIn()) {
            val token = UserSession.getInstance().getLoginInfo()
            val webViewUrl = webView.url
            // Pages other than detail and video detail ignore login events.
            if (isDailyQaUrl(webViewUrl) || isVideoDetailUrl(webViewUrl)) {
                // This instance finishes first, then a new one is opened through the router with
                // the token in the URL.
                finish()
                // There are three URL shapes. If "token" is present, only the pattern "token=&" is
                // filled, so "p?id=5&token=&x=1" becomes "p?id=5&token=T&x=1". With other
                // parameters, "&token=T" is appended; with no "?", "?token=T" is appended.
                if (webViewUrl.contains("?")) {
                    if (webViewUrl.contains("token")) {
                        AdRouter.open(webViewUrl.replace("token=&", "token=$token&"))
                    } else {
                        AdRouter.open("$webViewUrl&token=$token")
                    }
                } else {
                    AdRouter.open("$webViewUrl?token=$token")
                }
            }
        }
    }

    /**
     * Only request code 1 is handled, the code passed when the image-source sheet is shown in
     * setupImmersive.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            1 -> if (resultCode == RESULT_OK) {
                // The picker returns a TImage under "image". A non-empty compressed path is
                // preferred; otherwise the original path is used.
                if (data != null && data.getSerializableExtra("image") != null) {
                    val image = data.getSerializableExtra("image") as TImage
                    if (image.isCompressed && !image.compressPath.isNullOrEmpty()) {
                        val imagePath = image.compressPath
                        // The compressed branch answers the callback only on API 21 and above.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            if (fileChooserCallback != null) {
                                LogUtil.debug("test", "选择压缩后图片：${image.compressPath}")
                                // The file is turned into a content Uri through the
                                // "<package>.fileprovider" authority for the WebView. The callback
                                // is cleared right after so that the sheet's dismiss listener does
                                // not send null as well.
                                fileChooserCallback!!.onReceiveValue(arrayOf(FileProvider.getUriForFile(this, "$packageName.fileprovider", File(imagePath!!))))
                                fileChooserCallback = null
                            }
                        }
                    } else {
                        val imagePath = image.originalPath
                        if (!imagePath.isNullOrEmpty()) {
                            if (fileChooserCallback != null) {
                                LogUtil.debug("test", "选择原始图片：${image.originalPath}")
                                fileChooserCallback!!.onReceiveValue(arrayOf(FileProvider.getUriForFile(this, "$packageName.fileprovider", File(imagePath))))
                                fileChooserCallback = null
                            }
                        } else {
                            // When neither path is usable a retry toast is shown and the callback
                            // stays pending until the sheet is dismissed.
                            ToastUtils.show("您选择的图片出错了，请重新选择")
                        }
                    }
                }
                // Dismissing the sheet fires its dismiss listener, which sends null only if the
                // callback was not already answered.
                if (fileChooserDialog != null) {
                    DialogFactory.dismissSafely(fileChooserDialog!!)
                }
            }
        }
    }

    // Sets the toolbar and status bar style for the page
    override fun initToolbar(toolbarHelper: ToolbarHelper) {
        // Branches on the activity's url. The mining page gets a dark toolbar, white back icon,
        // immersive mode and the light status bar turned off. The answer page gets a transparent
        // toolbar with a black icon, and the annual report gets a transparent toolbar, white icon
        // and no light status bar. Other pages keep the base styling.
        super.initToolbar(toolbarHelper)
        if (isMiningUrl(url)) {
            toolbarHelper.setBackIcon(R.drawable.actionbar_white_back)
            toolbarHelper.setTitleColor(getColor(this, R.color.lib_base_white))
            toolbarHelper.setBackgroundColor(getColor(this, R.color.lib_base_app_3B3654))
            toolbarHelper.setDividerColor(getColor(this, R.color.lib_base_app_3B3654))
            presenter.setImmersiveMode(true, true)
            presenter.setLightStatusBar(false)
        } else if (isGyroAnswerUrl(url)) {
            toolbarHelper.setBackIcon(R.drawable.actionbar_black_back)
            toolbarHelper.setBackgroundColor(Color.TRANSPARENT)
            presenter.setImmersiveOnly(true)
        } else if (isAnnualReportUrl(url)) {
            toolbarHelper.setBackIcon(R.drawable.actionbar_white_back)
            toolbarHelper.setBackgroundColor(Color.TRANSPARENT)
            presenter.setImmersiveOnly(true)
            presenter.setLightStatusBar(false)
        }
    }

    override fun setupImmersive(savedInstanceState: Bundle?, viewControl: ImmersiveHelper) {
        super.setupImmersive(savedInstanceState, viewControl)

        // The WebView's file-chooser request is stored and answered later. The sheet launches
        // PickPictureActivity with request code 1 and an image cache folder under external
        // storage.
        webView.setOpenFileChooserCallBack(object : LoadingWebView.OpenFileChooserCallBack {
            override fun onFileChooser(filePathCallback: ValueCallback<Array<Uri>>, fileChooserParams: WebChromeClient.FileChooserParams) {
                fileChooserCallback = filePathCallback
                fileChooserDialog = DialogFactory.showSelectImageDialogNoDismiss(this@JsWebActivity, PickPictureActivity::class.java, 1, Environment.getExternalStorageDirectory().absolutePath + File.separator + "Gyro" + File.separator + "cache" + File.separator + "image")
                // If the sheet closes without a pick, null is delivered so the WebView's pending
                // chooser is answered and the page can ask again.
                fileChooserDialog?.setOnDismissListener {
                    if (fileChooserCallback != null) {
                        fileChooserCallback?.onReceiveValue(null)
                        fileChooserCallback = null
                    }
                }
            }
        })
        // Subscribes to WebRefreshEvent and LoginStatusEvent; unregistered in onDestroy.
        EventBusHelper.register(this)
        // The name "android" must match the window.android used by the pages and by the injected
        // image script.
        addJsBridge(OnJsInterface17(), "android")
        // Repositories are created here and unsubscribed in onDestroy.
        commonRepository = CommonRepositoryV2()
        myRepository = MyRepositoryV2()
        circleRepository = CircleRepository()
        if (AppCacheManager.getInstance().isVersionMatched()) {
            wbShareClient = WBShareClient(this)
        }
        wxPayClient = WxPayClient()
        admireComponent = AdmireUiComponent(this)
    }

    /**
     * Swipe-to-close is turned off for this page.
     */
    override fun isSlidrEnabled(): Boolean = false

    /**
     * On the answer page with exitAllowed false, system back asks for confirmation; "still exit"
     * then continues through onBackPressedSuper.
     */
    override fun onBackPressed() {
        if (isGyroAnswerUrl(webView.url) && !exitAllowed) {
            showExitConfirmDialog(true)
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Releases pending repository requests, event subscriptions, the admire component and the
     * answer helper. It then submits the browse record if a tracker is set and releases the pay
     * client. The lateinit fields are read unconditionally, so setupImmersive must have run.
     */
    override fun onDestroy() {
        super.onDestroy()
        commonRepository.unSubscribe()
        myRepository.unSubscribe()
        circleRepository.unSubscribe()
        EventBusHelper.unregister(this)
        admireComponent?.onDetach()
        qaHelper?.release()
        recordHelper?.submitBrowse()
        wxPayClient.release(this)
    }

    /**
     * needReRequest is set by onCloseInput when the keyboard was open; on return the page is asked
     * to reload its data.
     */
    override fun onResume() {
        super.onResume()
        if (needReRequest) {
            callJs("reRequest", "")
        }
    }


    /**
     * 显示每日问答奖励弹窗
     *
     * @param rewardType 奖励类型，1答题卡已用完，2答题奖励可看视频翻倍，3答题奖励
     */
    internal fun showDailyQaRewardDialog(rewardType: Int, jsCallJsonEntity: JsCallJsonEntity) {
        // Only one reward dialog at a time: an existing one is dismissed and replaced.
        if (rewardDialog != null) {
            DialogFactory.dismissSafely(rewardDialog!!)
            rewardDialog = null
        }
        val rewardView = layoutInflater.inflate(R.layout.module_information_daily_qa_reward_dialog, null)
        val titleTv = rewardView.findViewById<TextView>(R.id.title_tv)
        val contentTv = rewardView.findViewById<AppCompatTextView>(R.id.content_tv)
        val remindNumTv = rewardView.findViewById<TextView>(R.id.remind_num_tv)
        val sureTv = rewardView.findViewById<AppCompatTextView>(R.id.sure_tv)
        val cancelTv = rewardView.findViewById<TextView>(R.id.cancel_tv)
        // rewardType 1 offers a rewarded video for an extra answer card, 2 offers a video to
        // double the reward, and 3 only shows the reward with a single confirm button. Any other
        // value shows the layout unchanged with no click handlers.
        when (rewardType) {
            1 -> {
                titleTv.text = "答题卡已用完"
                contentTv.text = "+1"
                contentTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_daily_qa_card, 0, 0, 0)
                remindNumTv.visibility = View.GONE
                sureTv.text = "免费获得答题卡"
                sureTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_ad_play, 0, 0, 0)
                // Debounced click. After the rewarded video succeeds, the page is sent "type:4"
                // and the dialog closes.
                setDebouncedClickListener(sureTv) {
                    AdInstance.requestRewardVideo(this@JsWebActivity, "YOUR_AD_PLACEMENT_ID", object : RewardAdCallback {
                        override fun success() {
                            callJs("nativeCallJs", "", "type:4")
                            rewardDialog?.let { DialogFactory.dismissSafely(it) }
                        }
                    })
                }
                cancelTv.setOnClickListener {
                    rewardDialog?.let {
                        DialogFactory.dismissSafely(it)
                    }
                }
            }
            2 -> {
                remindNumTv.visibility = View.GONE
                titleTv.text = "本轮答题累计奖励"
                contentTv.text = "算力+${jsCallJsonEntity.answer_reward_num}"
                sureTv.text = "观看视频翻倍"
                sureTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_ad_play, 0, 0, 0)
                setDebouncedClickListener(sureTv) {
                    AdInstance.requestRewardVideo(this@JsWebActivity, "YOUR_AD_PLACEMENT_ID", object : RewardAdCallback {
                        override fun success() {
                            // Same flow as type 1, but the page is sent "type:6".
                            callJs("nativeCallJs", "", "type:6")
                            rewardDialog?.let { DialogFactory.dismissSafely(it) }
                        }
                    })
                }
                cancelTv.setOnClickListener {
                    rewardDialog?.let {
                        DialogFactory.dismissSafely(it)
                    }
                }
            }
            3 -> {
                remindNumTv.visibility = View.GONE
                // Only the confirm button remains visible.
                cancelTv.visibility = View.GONE
                titleTv.text = "本轮答题累计奖励"
                contentTv.text = "算力+${jsCallJsonEntity.answer_reward_num}"
                sureTv.text = "确定"
                sureTv.setOnClickListener {
                    rewardDialog?.let { DialogFactory.dismissSafely(it) }
                }
            }
        }
        // Built after the branch so all views are configured before showing. The click lambdas
        // read rewardDialog when tapped, and by then it holds this instance.
        rewardDialog = DialogFactory.createNormalDialog(this, rewardView, true)
        DialogFactory.showSafely(this, rewardDialog!!)
    }

    /**
     * 显示每日答题分享弹窗
     *
     * @param rewardNum 所得算力
     */
    internal fun showDailyQaShareDialog(rewardNum: Int, correctNum: Int, totalNum: Int) {
        val imgContentView = layoutInflater.inflate(R.layout.module_information_daily_qa_share_dialog, null)
        val shareImgLayout = imgContentView.findViewById<View>(R.id.share_img_layout)
        val avatarIv = imgContentView.findViewById<CircleImageView>(R.id.avatar_iv)
        val nikeTv = imgContentView.findViewById<TextView>(R.id.nike_tv)
        val lvIv = imgContentView.findViewById<AppCompatImageView>(R.id.lv_iv)
        val rewardNumTv = imgContentView.findViewById<TextView>(R.id.reward_num_tv)
        val truePercentTv = imgContentView.findViewById<TextView>(R.id.true_percent_tv)
        val qrCodeIv = imgContentView.findViewById<AppCompatImageView>(R.id.qr_code_iv)
        // The background comes from the launcher config URL. On failure the bundled drawable is
        // used, with the theme-aware getDrawable on API 21 and above.
        val examShareBdUrl = AppCacheManager.getInstance().getLauncherConfig().exam_share_bd_url
        LogUtil.debug("test", "加载每日答题分享背景:$examShareBdUrl")
        ImageLoader.loadBackground(this, examShareBdUrl, shareImgLayout, object : ImageLoader.ImageLoadCallback {
            override fun onResourceReady(drawable: Drawable) {
                shareImgLayout.background = drawable
            }

            override fun onFailure() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    shareImgLayout.background = resources.getDrawable(R.drawable.ic_daily_qa_share_bg, null)
                } else {
                    shareImgLayout.background = resources.getDrawable(R.drawable.ic_daily_qa_share_bg)
                }
            }
        })
        val userInfoEntity = UserSession.getInstance().getUserInfo()
        ImageLoader.loadAvatar(this, userInfoEntity.avatar, avatarIv)
        nikeTv.text = userInfoEntity.nickname
        // Percentage in float: correctNum / totalNum * 100. For example, 5 of 5 gives 100 and the
        // level 3 badge, and 4 of 5 gives 80 and level 2. 7 of 9 gives about 77.8, which means
        // level 1 and the label "77%", because toInt truncates.
        val truePercent = correctNum.plus(0f).div(totalNum).times(100)
        when {
            truePercent == 100f -> {
                lvIv.setImageResource(R.drawable.ic_daily_qa_share_lv3)
            }
            truePercent >= 80f -> {
                lvIv.setImageResource(R.drawable.ic_daily_qa_share_lv2)
            }
            else -> {
                lvIv.setImageResource(R.drawable.ic_daily_qa_share_lv1)
            }
        }
        rewardNumTv.text = rewardNum.toString()
        truePercentTv.text = truePercent.toInt().toString() + "%"
        // A 400x400 px QR code for the download page, with the round launcher icon as its logo.
        qrCodeIv.setImageBitmap(CodeCreator.createQRCode("https://download.app.example/download.html", 400, 400, BitmapFactory.decodeResource(resources, R.mipmap.ic_launcher_round)))
        BitmapUtils.setRoundCorner(qrCodeIv, 5)
        // Hands the inflated view and its share_img_layout region to BitmapShareDialog along with
        // the three share clients.
        BitmapShareDialog.bitmapShare(this, imgContentView, shareImgLayout, true, qqShareClient, wxShareClient, wbShareClient)
    }

    /**
     * 显示勋章分享弹窗
     */
    internal fun showMedalShareDialog(medalUrl: String, medalName: String, getTime: Long) {
        val imgContentView = layoutInflater.inflate(R.layout.module_information_medal_share_dialog, null)
        val shareImgLayout = imgContentView.findViewById<View>(R.id.share_img_layout)
        val medalIv = imgContentView.findViewById<AppCompatImageView>(R.id.medal_iv)
        val medalTv = imgContentView.findViewById<TextView>(R.id.medal_tv)
        val nickTv = imgContentView.findViewById<TextView>(R.id.nick_tv)
        val timeTv = imgContentView.findViewById<TextView>(R.id.time_tv)
        val avatarIv = imgContentView.findViewById<CircleImageView>(R.id.avatar_iv)
        val nickTv2 = imgContentView.findViewById<TextView>(R.id.nick_tv2)
        val qrCodeIv = imgContentView.findViewById<AppCompatImageView>(R.id.qr_code_iv)

        ImageLoader.loadImage(this, medalUrl, medalIv)
        medalTv.text = medalName
        timeTv.text = "获得"
        val userInfoEntity: UserInfoEntity = UserSession.getInstance().getUserInfo()
        ImageLoader.loadAvatar(this, userInfoEntity.avatar, avatarIv)
        nickTv.text = userInfoEntity.nickname
        nickTv2.text = userInfoEntity.nickname
        // getTime is formatted by DateUtils.formatDate and followed by "获得".
        timeTv.text = DateUtils.formatDate(getTime) + "获得"
        qrCodeIv.setImageBitmap(CodeCreator.createQRCode("https://download.app.example/download.html", 400, 400, BitmapFactory
                .decodeResource(resources, R.mipmap.ic_launcher_round)))
        BitmapUtils.setRoundCorner(qrCodeIv, 5)
        // After a share, the trailing lambda reports the chosen platform and the medal name to
        // analytics.
        BitmapShareDialog.bitmapShare(this, imgContentView, shareImgLayout, true, qqShareClient, wxShareClient, wbShareClient
        ) { platform: String -> AnalyticsReporter.reportMedalShare(this@JsWebActivity, platform, medalName) }
    }

    /**
     * 显示更多分享操作
     */
    internal fun showMoreShareDialog(call: JsCallJsonEntity) {
        // A previous sheet is dismissed and dropped before the new one is built.
        if (moreShareDialog != null) {
            DialogFactory.dismissSafely(moreShareDialog!!)
            moreShareDialog = null
        }
        val contentView = layoutInflater.inflate(R.layout.app_share_more_dialog, null)
        contentView.findViewById<View>(R.id.share_wx_tv).setOnClickListener {
            // Shares use the call's fields, but statistics use shareEntity's s_id. onCallbackShare
            // assigns shareEntity to this same entity just before opening the sheet; if it is
            // null, no statistics are recorded.
            wxShareClient.shareToSession(this, call.url, call.title, call.description, call.imgUrl)
            shareEntity?.let {
                StatisticsClient.getInstance().recordShare(it.s_id, "weixin", "session")
                AnalyticsReporter.reportShare(this, "wx-session", it.s_id)
            }
        }
        contentView.findViewById<View>(R.id.share_friend_tv).setOnClickListener {
            wxShareClient.shareToTimeline(this, call.url, call.title, call.description, call.imgUrl)
            shareEntity?.let {
                StatisticsClient.getInstance().recordShare(it.s_id, "weixin", "timeline")
                AnalyticsReporter.reportShare(this, "wx-timeline", it.s_id)
            }
        }
        contentView.findViewById<View>(R.id.share_weibo_tv).setOnClickListener {
            // Without a Weibo client the tap does nothing.
            if (wbShareClient != null) {
                wbShareClient?.shareWebpage(this, call.url, call.title, call.description, call.imgUrl)
                shareEntity?.let {
                    StatisticsClient.getInstance().recordShare(it.s_id, "weibo", "")
                    AnalyticsReporter.reportShare(this, "weibo", it.s_id)
                }
            }
        }
        contentView.findViewById<View>(R.id.share_qq_tv).setOnClickListener {
            qqShareClient.shareWebpageToQq(this, call.url, call.title, call.description, call.imgUrl)
            shareEntity?.let {
                StatisticsClient.getInstance().recordShare(it.s_id, "qq", "QFriend")
                AnalyticsReporter.reportShare(this, "qq", it.s_id)
            }
        }
        // Copy link puts call.url on the clipboard and closes this sheet.
        contentView.findViewById<View>(R.id.share_copy_link_tv).setOnClickListener(CopyUrlClickListener(call))
        // The sheet closes before the page is asked, through "showReport", to show its report UI.
        contentView.findViewById<View>(R.id.report_tv).setOnClickListener {
            if (moreShareDialog != null) {
                DialogFactory.dismissSafely(moreShareDialog!!)
            }
            callJs("showReport", "")
        }
        moreShareDialog = DialogFactory.createBottomDialog(this, contentView, true)
        DialogFactory.showSafely(this, moreShareDialog!!)
    }

    /**
     * 显示文章奖励弹窗
     */
    internal fun showRewardResultDialog(jsCallJsonEntity: JsCallJsonEntity) {
        val contentView = layoutInflater.inflate(R.layout.module_information_article_reward, null)
        val hintTv = contentView.findViewById<TextView>(R.id.hint_tv)
        val sureTv = contentView.findViewById<TextView>(R.id.sure_tv)
        val dialog = DialogFactory.createCancelableDialog(this, contentView)
        // A null article_reward_num is shown as 1, giving "1点算力".
        hintTv.text = (if (jsCallJsonEntity.article_reward_num == null) 1 else jsCallJsonEntity.article_reward_num).toString() + "点算力"
        // Confirm first plays a rewarded video. Only after it succeeds is the reward claimed with
        // biz_id, or "" when null. Only a successful claim closes the dialog, shows a toast and
        // sends "article_reward_back" to the page; on a claim error the dialog stays open.
        sureTv.setOnClickListener {
            AdInstance.requestRewardVideo(this@JsWebActivity, "YOUR_AD_PLACEMENT_ID", object : RewardAdCallback {
                override fun success() {
                    myRepository.receiveArticleReward(if (jsCallJsonEntity.biz_id == null) "" else jsCallJsonEntity.biz_id, object : ResponseObserver<String>() {
                        override fun error(code: Int, msg: String) {
                            ToastUtils.show(msg)
                        }

                        override fun success(data: String) {
                            DialogFactory.dismissSafely(dialog)
                            ToastUtils.show("领取成功")
                            callJs("article_reward_back", "")
                        }
                    })
                }
            })
        }
        DialogFactory.showSafely(this, dialog)
    }

    /**
     * 显示普通分享
     *
     * @param jsCallJsonEntity 分享数据实体
     */
    internal fun showShareDialog(jsCallJsonEntity: JsCallJsonEntity) {
        // A previous share sheet is dismissed and dropped.
        if (shareDialog != null) {
            DialogFactory.dismissSafely(shareDialog!!)
            shareDialog = null
        }

        // The page URL is captured once when the sheet opens, so statistics follow that page. A
        // null URL becomes "null", which never counts as a video page.
        val pageUrl = webView.url.toString()
        val contentView = this.layoutInflater.inflate(R.layout.app_common_share_dialog, null)
        contentView.findViewById<View>(R.id.share_wx_tv).setOnClickListener {
            wxShareClient.shareToSession(this, jsCallJsonEntity.url, jsCallJsonEntity.title, jsCallJsonEntity.description, jsCallJsonEntity.imgUrl)
            recordVideoShare(pageUrl, jsCallJsonEntity.s_id)
        }
        contentView.findViewById<View>(R.id.share_friend_tv).setOnClickListener {
            wxShareClient.shareToTimeline(this, jsCallJsonEntity.url, jsCallJsonEntity.title, jsCallJsonEntity.description, jsCallJsonEntity.imgUrl)
            recordVideoShare(pageUrl, jsCallJsonEntity.s_id)

        }
        contentView.findViewById<View>(R.id.share_weibo_tv).setOnClickListener {
            if (wbShareClient != null) {
                wbShareClient?.shareWebpage(this, jsCallJsonEntity.url, jsCallJsonEntity.title, jsCallJsonEntity.description, jsCallJsonEntity.imgUrl)
                recordVideoShare(pageUrl, jsCallJsonEntity.s_id)
            }
        }
        contentView.findViewById<View>(R.id.share_qq_tv).setOnClickListener {
            qqShareClient.shareWebpageToQq(this, jsCallJsonEntity.url, jsCallJsonEntity.title, jsCallJsonEntity.description, jsCallJsonEntity.imgUrl)
            recordVideoShare(pageUrl, jsCallJsonEntity.s_id)
        }
        // The copy-link entry is forced visible in this sheet.
        contentView.findViewById<View>(R.id.share_copy_link_tv).setVisibility(View.VISIBLE)
        contentView.findViewById<View>(R.id.share_copy_link_tv).setOnClickListener(CopyUrlClickListenerAlt(jsCallJsonEntity))
        contentView.findViewById<View>(R.id.cancel_tv).setOnClickListener {
            if (shareDialog != null) {
                DialogFactory.dismissSafely(shareDialog!!)
            }
        }
        // The cancel listener reads shareDialog when tapped, and by then it holds this instance.
        shareDialog = DialogFactory.createBottomDialog(this, contentView, true)
        DialogFactory.showSafely(this, shareDialog!!)
    }

    /**
     * 视频详情记录分享
     *
     * @param url 页面链接
     * @param id  记录号
     */
    fun recordVideoShare(url: String, id: String) {
        // Only shares from video detail pages are counted; other pages record nothing here.
        if (isVideoDetailUrl(url)) {
            StatisticsClient.getInstance().recordVideoShare(id)
        }
    }

    /**
     * 更多分享弹窗中复制链接
     */
    private inner class CopyUrlClickListener(private val entity: JsCallJsonEntity) : View.OnClickListener {
        /**
         * Copies entity.url under the label "url", then closes the more-share sheet.
         */
        override fun onClick(v: View) {
            val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            clipboard.setPrimaryClip(ClipData.newPlainText("url", entity.url))
            moreShareDialog?.let { DialogFactory.dismissSafely(it) }
        }
    }

    /**
     * 普通分享弹窗中复制链接
     */
    private inner class CopyUrlClickListenerAlt(private val entity: JsCallJsonEntity) : View.OnClickListener {
        /**
         * Same copy as CopyUrlClickListener, but closes the normal share sheet instead.
         */
        override fun onClick(v: View) {
            val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            clipboard.setPrimaryClip(ClipData.newPlainText("url", entity.url))
            shareDialog?.let { DialogFactory.dismissSafely(it) }
        }
    }

    /**
     * JS回调的响应类
     */
    private inner class CallAndroidAction(private val onJsInterface: OnJsInterface17, private val jsCallJsonEntity: JsCallJsonEntity?) : Runnable {
        /**
         * A null entity is ignored.
         */
        override fun run() {
            if (jsCallJsonEntity == null) {
                return
            }
            // Dispatches on callbackType; unmatched types do nothing here. ASK_AUTH both opens the
            // auth URL and starts the delayed share flow.
            when (jsCallJsonEntity.callbackType) {
                Const.OPERATING_ASK_AUTH -> {
                    onCallbackAuth()
                    onCallbackShare()
                }
                Const.OPERATING_FINISH -> onCallbackFinish()
                Const.OPERATING_SHARE -> onCallbackShare()
                Const.OPERATING_REWARD -> onCallbackReward()
                Const.OPERATING_ANSWER_PROMPT -> onCallbackAnswerPrompt()
                Const.OPERATING_REFRESH -> onCallbackRefresh()
                Const.OPERATING_CLOSE_INPUT -> onCloseInput()
                Const.OPERATING_GOTO_MINING_HOME -> onGotoMiningHome()
                Const.OPERATING_GOTO_ANSWER_PAGE -> onGotoAnswerPage()
                Const.OPERATING_GYRO_ANSWER_RESULT -> onGyroAnswerResult()
                Const.OPERATING_REFRESH_DATA -> onRefreshData()
                Const.OPERATING_SHOW_MEDAL -> onShowMedal()
            }
        }

        private fun onCallbackReward() {
            // run has already returned on null, so the !! assertions in these handlers hold.
            showRewardResultDialog(jsCallJsonEntity!!)
        }

        private fun onCallbackAnswerPrompt() {
            showDailyQaRewardDialog(jsCallJsonEntity!!.rewardType, jsCallJsonEntity)
        }

        private fun onCallbackFinish() {
            // Other pages are told to refresh and this page pauses its own reloads. It closes on
            // the next WebView message loop pass, and isSearch also opens the search page.
            EventBusHelper.post(WebRefreshEvent())
            webReloadPaused = true
            webView.post {
                if (jsCallJsonEntity!!.isSearch) {
                    AdRouter.open(UrlHelper.getSearchUrl())
                    finish()
                } else {
                    needReRequest = false
                    finish()
                }
            }
        }

        /**
         * 记录分享数据并显示分享弹窗
         */
        private fun onCallbackShare() {
            // 延时1秒处理分享事件
            Handler().postDelayed({
                // shareEntity is set only when the delay fires, so onWebScroll and the more-share
                // statistics see it from then on. moreShare true opens the more sheet; otherwise
                // the normal sheet opens, on video pages 500 ms later, 1.5 s after the callback in
                // total.
                shareEntity = jsCallJsonEntity
                if (jsCallJsonEntity?.moreShare == true) {
                    showMoreShareDialog(jsCallJsonEntity)
                } else {
                    // 视频详情页分享
                    if (isVideoDetailUrl(webView.url)) {
                        // 延迟500毫秒再弹出分享框
                        webView.postDelayed({ showShareDialog(jsCallJsonEntity!!) }, 500)
                    } else {
                        showShareDialog(jsCallJsonEntity!!)
                    }
                }
            }, 1000L)
        }

        /**
         * 打开认证页面
         */
        private fun onCallbackAuth() {
            // With an empty or missing URL nothing is opened, but run still continues with the
            // share flow.
            val url = jsCallJsonEntity?.url
            if (url.isNullOrEmpty()) {
                return
            }
            AdRouter.open(url)
        }

        /**
         * Created once; later calls keep the existing helper until onGotoMiningHome or onDestroy
         * releases it.
         */
        private fun onGotoAnswerPage() {
            if (qaHelper == null) {
                qaHelper = QaHelper(this@JsWebActivity)
            }
        }

        private fun onGyroAnswerResult() {
            // Only logs the reward and correctness values.
            LogUtil.debug("test", "结果:" + jsCallJsonEntity!!.reward_num + "|" + jsCallJsonEntity.correct)
        }

        private fun onGotoMiningHome() {
            if (qaHelper != null) {
                qaHelper!!.release()
                qaHelper = null
            }
        }

        private fun onCloseInput() {
            // With now_keyboard_state 1, the page is sent "type:8" and needReRequest makes
            // onResume send "reRequest"; any other state clears the flag.
            if (jsCallJsonEntity!!.now_keyboard_state == 1) {
                callJs("nativeCallJs", "", "type:8")
                needReRequest = true
            } else {
                needReRequest = false
            }
        }

        private fun onCallbackRefresh() {
            LogUtil.debug("test", "刷新页面回调")
            // Reloads the current page directly, without posting an event to other pages.
            webView.reload()
        }

        private fun onShowMedal() {
            // Passes the medal image URL, name and time to the medal share card.
            showMedalShareDialog(jsCallJsonEntity!!.medal_img_url, jsCallJsonEntity.medal_name, jsCallJsonEntity.getTime)
        }

        private fun onRefreshData() {
            // Asks the page to reload its data at once, the same call onResume makes.
            callJs("reRequest", "")
        }
    }
}
