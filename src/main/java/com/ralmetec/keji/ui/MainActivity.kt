/*
 * Hosts the main screen: a ViewPager of four or five tab fragments whose pages change only through
 * a BottomNavigationView, with both the page list and the menu chosen by
 * AppLauncher.isReviewBuild. setupImmersive builds the pages and menu, registers an EventBus
 * subscriber and a connectivity receiver, then holds the rest of startup behind a consent dialog.
 * initMainContent runs only after consent and handles launch extras, a notification guide popup,
 * push and device-id setup, an article popup and an update check. Other screens switch tabs by
 * posting HomeTabChangeEvent or HomeTabChangeStringEvent, and login changes rebind push aliases
 * and tags. onDestroy undoes the registrations made in setupImmersive.
 */
package com.ralmetec.keji.ui

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.net.ConnectivityManager
import android.os.Build
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

import androidx.annotation.ColorRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment

import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.NetworkUtils
import com.bun.miitmdid.core.MdidSdkHelper
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.huawei.agconnect.config.AGConnectServicesConfig
import com.huawei.hms.aaid.HmsInstanceId
import com.hyphenate.helpdesk.R
import com.hyphenate.helpdesk.coustom.EaseUiClient
import com.lib.base.base.BaseActivity
import com.lib.base.base.WebViewFragment
import com.lib.base.base.n.ImmersiveHelper
import com.lib.base.common.AppLauncher
import com.lib.base.common.MessageUtils
import com.lib.base.common.dialog.base.DialogUtils
import com.lib.base.common.image.ImageLoader
import com.lib.base.util.AppSettingsOpener
import com.lib.base.util.LogUtil
import com.lib.base.view.viewpager.OverViewPager
import com.lib.base.view.viewpager.ViewPagerAdapterFactory
import com.lib.component.ComponentApplication
import com.meizu.cloud.pushsdk.util.MzSystemUtils
import com.dorvirex.api.module.common.CommonRepositoryV2
import com.dorvirex.api.module.statistics.StatisticsClient
import com.dorvirex.api.net.ResponseObserver
import com.dorvirex.data.AppRouter
import com.dorvirex.data.DataObserver
import com.dorvirex.data.WebUrls
import com.dorvirex.data.cache.entity.CheckUpdateEntity
import com.dorvirex.data.eventbus.EventBusHelper
import com.dorvirex.data.event.HomeTabChangeEvent
import com.dorvirex.data.event.HomeTabChangeStringEvent
import com.dorvirex.data.event.LoginStatusEvent
import com.dorvirex.data.event.SdkInitEvent
import com.dorvirex.data.store.AppCacheManager
import com.dorvirex.data.store.UserSession
import com.dorvirex.lib_push.PushManager
import com.dorvirex.lib_push.PushTagUtils
import com.dorvirex.newinformation.ui.daily.DailyHelper
import com.dorvirex.update.UpdateManager
import com.ralmetec.keji.IntentRouteUtils
import com.ralmetec.keji.launcher.StartupTasks

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.EventBus

class MainActivity : BaseActivity() {

    /**
     * Pages in ViewPager order. The index here is the page index used by the navigation listener,
     * the tab events and tabClickTimes, and the last entry is the MyFragment route in both
     * layouts.
     */
    private val fragments: MutableList<Fragment> = ArrayList()

    private lateinit var viewPager: OverViewPager
    private lateinit var bottomNavigationView: BottomNavigationView

    private var lastBackPressTime: Long = 0
    private lateinit var networkReceiver: NetworkReceiver
    private lateinit var commonRepository: CommonRepositoryV2
    /**
     * Time of the last selection for each page index, with five slots to cover the five-page
     * layout. A selection within 400 ms of the previous one on the same slot counts as a repeat
     * tap.
     */
    private val tabClickTimes = mutableListOf(0L, 0L, 0L, 0L, 0L)
    /**
     * Callback returned by UpdateManager.update. The download lambda reads this field later, so
     * startDownload receives it after the assignment has finished.
     */
    private var updateResult: UpdateManager.UpdateCallback? = null
    /**
     * True when the launcher config has no theme image. Together with themeColor, it decides
     * whether applyThemeSaturation changes the status bar.
     */
    private var noThemeImage: Boolean = true
    /**
     * Theme mode from the launcher config. A value of 1 renders the window grayscale in
     * setupImmersive, and 0 with a theme image lets applyThemeSaturation act; -1 is only the value
     * held before setupImmersive reads the config.
     */
    private var themeColor = -1

    /**
     * Resets every menu title to the normal color, then colors the selected title, so only one
     * title is highlighted at a time. The work item gets theme_text and the others get
     * lib_base_title.
     */
    private val navigationListener = BottomNavigationView.OnNavigationItemSelectedListener { item ->
        tintMenuTitles(bottomNavigationView, R.color.nav_item_normal)
        when (item.itemId) {
            R.id.item_1 -> applyMenuItemColor(item, R.color.lib_base_title)
            R.id.experience -> applyMenuItemColor(item, R.color.lib_base_title)
            R.id.game -> applyMenuItemColor(item, R.color.lib_base_title)
            R.id.work -> applyMenuItemColor(item, R.color.theme_text)
            R.id.item_2 -> applyMenuItemColor(item, R.color.lib_base_title)
            R.id.item_3 -> applyMenuItemColor(item, R.color.lib_base_title)
        }
        // Each branch maps a menu item to a page index and applies the repeat-tap rule. A
        // selection more than 400 ms after the last one on that slot switches the page without
        // animation, while a quicker repeat calls onDataChanged on that page's fragment, which
        // must implement DataObserver for the cast to succeed. For example, selections at 1000 ms
        // and 1300 ms differ by 300, which is not over 400, so the second refreshes instead of
        // switching. Returning true marks the item as selected.
        return@OnNavigationItemSelectedListener when (item.itemId) {

            R.id.item_1 -> {
                // The home page passes true to applyThemeSaturation and has no refresh branch, so
                // a quick repeat here only updates the timestamp.
                if ((System.currentTimeMillis() - tabClickTimes[0]) > 400) {
                    viewPager.setCurrentItem(0, false)
                    applyThemeSaturation(true)
                }
                tabClickTimes[0] = System.currentTimeMillis()
                true
            }

            R.id.item_2 -> {
                // The last page is MyFragment in both layouts, so this slot is 3 with four pages
                // and 4 with five.
                if ((System.currentTimeMillis() - tabClickTimes[fragments.size - 1]) > 400) {
                    viewPager.setCurrentItem(fragments.size - 1, false)
                    applyThemeSaturation(false)
                } else {
                    (fragments[fragments.size - 1] as DataObserver).onDataChanged()
                }
                tabClickTimes[fragments.size - 1] = System.currentTimeMillis()
                true
            }

            R.id.item_3 -> {
                if ((System.currentTimeMillis() - tabClickTimes[1]) > 400) {
                    viewPager.setCurrentItem(1, false)
                    applyThemeSaturation(false)
                } else {
                    (fragments[1] as DataObserver).onDataChanged()
                }
                tabClickTimes[1] = System.currentTimeMillis()
                true
            }

            // When isReviewBuild is true this item maps to page 1, and otherwise to page 3; both
            // are the member WebView in their respective page lists.
            R.id.experience -> {
                if (AppLauncher.instance.isReviewBuild("tlkj_offical")) {
                    if ((System.currentTimeMillis() - tabClickTimes[1]) > 400) {
                        viewPager.setCurrentItem(1, false)
                        applyThemeSaturation(false)
                    } else {
                        (fragments[1] as DataObserver).onDataChanged()
                    }
                    tabClickTimes[1] = System.currentTimeMillis()
                } else {
                    if ((System.currentTimeMillis() - tabClickTimes[3]) > 400) {
                        viewPager.setCurrentItem(3, false)
                        applyThemeSaturation(false)
                    } else {
                        (fragments[3] as DataObserver).onDataChanged()
                    }
                    tabClickTimes[3] = System.currentTimeMillis()
                }
                true
            }

            // Both game and work map to page 2 and share its slot. That page is the activity
            // WebView when isReviewBuild is true and the copilot WebView otherwise.
            R.id.game -> {
                if ((System.currentTimeMillis() - tabClickTimes[2]) > 400) {
                    viewPager.setCurrentItem(2, false)
                    applyThemeSaturation(false)
                } else {
                    (fragments[2] as DataObserver).onDataChanged()
                }
                tabClickTimes[2] = System.currentTimeMillis()
                true
            }

            R.id.work -> {
                if ((System.currentTimeMillis() - tabClickTimes[2]) > 400) {
                    viewPager.setCurrentItem(2, false)
                    applyThemeSaturation(false)
                } else {
                    (fragments[2] as DataObserver).onDataChanged()
                }
                tabClickTimes[2] = System.currentTimeMillis()
                true
            }

            else -> false
        }
    }

    /**
     * Builds the screen in a fixed order. The layout must be set before findViewById, and the
     * navigation listener needs viewPager assigned, so the initial selection is the last step.
     */
    override fun setupImmersive(
        savedInstanceState: Bundle?,
        viewControl: ImmersiveHelper,
    ) {
        // Both this flag and the EventBus registration are undone in onDestroy.
        ComponentApplication.debugEnabled = true
        EventBusHelper.register(this)

        noThemeImage = AppCacheManager.instance.launcherConfig.theme_img_url.isNullOrEmpty()
        themeColor = AppCacheManager.instance.launcherConfig.theme_color
        // With a theme image, the screen becomes immersive-only and starts with the home page's
        // status bar setting.
        if (!noThemeImage) {
            applyThemeSaturation(true)
            viewControl.setImmersiveOnly(true)
        }

        // A saturation of 0 maps every color to gray, and the hardware layer paint applies that
        // filter to the whole decor view, so the entire window renders in grayscale.
        if (themeColor == 1) {
            val paint = Paint()
            val colorMatrix = ColorMatrix()
            colorMatrix.setSaturation(0f)
            paint.colorFilter = ColorMatrixColorFilter(colorMatrix)
            window.decorView.setLayerType(View.LAYER_TYPE_HARDWARE, paint)
        }

        viewControl.setLayoutRes(R.layout.activity_main)

        // ARouter lookups fall back to an empty Fragment when a route yields nothing or a
        // non-Fragment, so the page count stays fixed at four or five.
        fragments.clear()
        val appLauncher = AppLauncher.instance
        if (appLauncher.isReviewBuild("tlkj_offical")) {
            fragments.add(ARouter.getInstance().build("/info/InformationFragment").navigation() as? Fragment ?: Fragment())
            fragments.add(WebViewFragment().apply {
                arguments = bundleOf("url" to WebUrls.memberUrl())
            })
            fragments.add(WebViewFragment().apply {
                arguments = bundleOf("url" to WebUrls.activityUrl())
            })
            fragments.add(ARouter.getInstance().build("/my/MyFragment").navigation() as? Fragment ?: Fragment())
        } else {
            fragments.add(ARouter.getInstance().build("/info/InformationFragment").navigation() as? Fragment ?: Fragment())
            fragments.add(ARouter.getInstance().build("/newsinfo/NewsFragment").navigation() as? Fragment ?: Fragment())
            fragments.add(WebViewFragment().apply {
                arguments = bundleOf("url" to WebUrls.copilotUrl())
            })
            fragments.add(WebViewFragment().apply {
                arguments = bundleOf("url" to WebUrls.memberUrl())
            })
            fragments.add(ARouter.getInstance().build("/my/MyFragment").navigation() as? Fragment ?: Fragment())
        }
        val adapter = ViewPagerAdapterFactory.createAdapterFromFragments(
            supportFragmentManager,
            fragments
        )

        viewPager = findViewById<OverViewPager>(R.id.nav_view_pager)
        // A limit of size minus one keeps every page alive (4 with five pages), so switching tabs
        // never recreates a fragment. Scrolling is disabled, so pages change only through the menu
        // or tab events.
        viewPager.offscreenPageLimit = fragments.size - 1
        viewPager.setEnableScroll(false)
        viewPager.adapter = adapter
        val menuID =
            if (appLauncher.isReviewBuild("tlkj_offical")) R.menu.bottom_nav_special_offical else R.menu.bottom_nav_special
        bottomNavigationView = findViewById<BottomNavigationView>(R.id.nav_view)
        // A null tint list leaves the icon drawables in their own colors instead of applying the
        // default selected and unselected tint.
        bottomNavigationView.itemIconTintList = null
        bottomNavigationView.inflateMenu(menuID)
        bottomNavigationView.setOnNavigationItemSelectedListener(navigationListener)

        // Unregistered in onDestroy. NetworkReceiver describes when it refreshes the config.
        networkReceiver = NetworkReceiver()
        val filter = IntentFilter()
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
        registerReceiver(networkReceiver, filter)

        commonRepository = CommonRepositoryV2()

        // Either shows the consent dialog or goes straight to initMainContent.
        showAuthDialog()

        // Setting the selected id runs navigationListener, so the screen opens on page 2 with the
        // work title highlighted.
        bottomNavigationView.selectedItemId = R.id.work
    }

    private fun showAuthDialog() {
        // When the stored consent version does not match, a dialog offers two choices. Decline
        // logs out, posts LoginStatusEvent and exits the process. Accept saves the version, starts
        // StartupTasks and only then runs initMainContent.
        if (!AppCacheManager.instance.isVersionMatched) {
            val contentView =
                layoutInflater.inflate(R.layout.dialog_auth, null)
            val cancelTv = contentView.findViewById<AppCompatTextView>(R.id.cancel_tv)
            val tvTips = contentView.findViewById<AppCompatTextView>(R.id.tv_tips)
            val okTv = contentView.findViewById<AppCompatTextView>(R.id.ok_tv)
            val spb = SpannableStringBuilder(resources.getString(R.string.dialog_auth))
            // Span offsets are character positions in the dialog_auth string. Each span is added
            // only when the text is long enough to contain its end offset, because setSpan rejects
            // an end beyond the length. This range opens the privacy page, and the range from 437
            // to 445 opens the agreement page.
            if (spb.length >= 436)
                spb.setSpan(object : ClickableSpan() {

                    override fun onClick(widget: View) {
                        // On Meizu devices the privacy URL is built from the result of the Meizu
                        // check; elsewhere it uses false.
                        if ("Meizu" == Build.MANUFACTURER) {
                            AppRouter.openWebUrl(WebUrls.privacyUrl(MzSystemUtils.isMeizu(this@MainActivity)))
                        } else {
                            AppRouter.openWebUrl(WebUrls.privacyUrl(false))
                        }
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        ds.isUnderlineText = false
                        ds.color = resources.getColor(R.color.theme_text) // 设置文本颜色
                    }
                }, 426, 436, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            if (spb.length >= 445)
                spb.setSpan(object : ClickableSpan() {

                    override fun onClick(widget: View) {
                        AppRouter.openWebUrl(WebUrls.agreementFrameUrl())
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        ds.isUnderlineText = false
                        ds.color = resources.getColor(R.color.theme_text) // 设置文本颜色
                    }
                }, 437, 445, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            // LinkMovementMethod is what makes the ClickableSpans respond to taps.
            tvTips.movementMethod = LinkMovementMethod.getInstance()
            tvTips.text = spb // 为TextView设置SpannableStringBuilder
            val dialog = DialogUtils.createNormalDialogNotTouchable(this, contentView, false)
            cancelTv.setOnClickListener {
                UserSession.instance.logout()
                EventBus.getDefault().post(LoginStatusEvent())
                DialogUtils.dismissSafely(dialog)
                System.exit(0)
            }
            okTv.setOnClickListener {
                AppCacheManager.instance.saveAppAuthVersions()
                // These are the same two steps that sdkInitEvent performs.
                StartupTasks.start(ComponentApplication.getInstance(), false)
                DialogUtils.dismissSafely(dialog)
                initMainContent()
            }
            DialogUtils.showSafely(this, dialog)
        } else {
            initMainContent()
        }

    }

    /**
     * Runs only after consent. If showArticlePopup shows its dialog it returns true, and the
     * update check then waits for that dialog's dismissal, so the two dialogs never appear
     * together.
     */
    private fun initMainContent() {
        handleIntentExtras()

        showGuidePopup()

        initHuaweiPushToken()

        initDeviceIdSdk()

        if (!showArticlePopup())
            checkUpdate()

        AppCacheManager.instance.setAppNew(false)
        PushManager.api.init(this)
    }

    /**
     * Asks the server for update entries, and UpdateManager.update decides whether to prompt. When
     * the user confirms, the download starts only after the install-packages permission and then
     * the storage permission are granted. The error branch is empty, so a failed check shows
     * nothing.
     */
    private fun checkUpdate() {
        commonRepository.checkUpdate(object : ResponseObserver<MutableList<CheckUpdateEntity>>() {
            override fun success(data: MutableList<CheckUpdateEntity>) {
                updateResult = UpdateManager.update(this@MainActivity, data) { t ->
                    getInstallAndroidOPermission {
                        getStoragePermission {
                            UpdateManager.startDownload(
                                this@MainActivity,
                                t.update_url,
                                com.blankj.utilcode.util.AppUtils.getAppName(),
                                updateResult
                            )
                        }
                    }
                }
            }

            override fun error(code: Int, msg: String) {
            }

        })
    }

    /**
     * Returns true only when it shows the dialog. The dialog appears when the config has an
     * article icon and either the icon differs from the stored one or no-hint is off. A new icon
     * is stored and resets the no-hint flag, so opting out only suppresses that same icon.
     */
    private fun showArticlePopup(): Boolean {
        val config = AppCacheManager.instance.launcherConfig
        val article = config.article_pop_data
        if (null == article?.icon) return false
        if (article.icon == AppCacheManager.instance.announcementIcon && AppCacheManager.instance.isAnnouncementIconNoHint) {
            return false
        } else {
            AppCacheManager.instance.announcementIcon = article.icon!!
            AppCacheManager.instance.isAnnouncementIconNoHint = false
        }
        val contentView =
            layoutInflater.inflate(R.layout.dialog_article, null)
        val closeIv = contentView.findViewById<AppCompatImageView>(R.id.close_iv)
        val iconIv = contentView.findViewById<AppCompatImageView>(R.id.icon_iv)
        val noHintIv = contentView.findViewById<AppCompatImageView>(R.id.no_hint_iv)
        ImageLoader.loadDefault(this, article.icon, iconIv)
        noHintIv.isSelected = false
        var hasClick = false
        val dialog = DialogUtils.createNormalDialogNotTouchable(this, contentView, true)
        iconIv.setOnClickListener {
            AppRouter.intentToRoute(this, article.jump_url, article.jump_url)
            // hasClick is set before dismissing, so the dismiss listener records only the click
            // event (type 1) and not the close event (type 2).
            hasClick = true
            DialogUtils.dismissSafely(dialog)
            StatisticsClient.instance.recordAnnouncementClick(article._id, 1)
        }
        noHintIv.setOnClickListener {
            noHintIv.isSelected = !noHintIv.isSelected
            AppCacheManager.instance.isAnnouncementIconNoHint = noHintIv.isSelected
        }
        closeIv.setOnClickListener { DialogUtils.dismissSafely(dialog) }
        // Closing by either the icon or the close button runs the deferred update check. Unless
        // the icon was tapped, it also records the close with type 2.
        dialog.setOnDismissListener { _ ->
            checkUpdate()
            if (!hasClick)
                StatisticsClient.instance.recordAnnouncementClick(article._id, 2)
        }
        DialogUtils.showSafely(this, dialog)
        return true
    }

    /**
     * Reads extras from the current intent. A non-empty extras value routes through
     * IntentRouteUtils together with the title, and a url routes through AppRouter. An openMainTab
     * value of daily selects page 1 and posts a DailyHelper event.
     */
    private fun handleIntentExtras() {
        val i = intent
        val extras = i.extras
        if (i == null || extras == null) return
        val activityTypeStr = extras.getString("extras", "")
        val push_des = extras.getString("title", "")
        if (!TextUtils.isEmpty(activityTypeStr)) {
            IntentRouteUtils.notificationIntentTo(this, push_des, activityTypeStr)
        }
        val appUrl = extras.getString("url")
        if (!TextUtils.isEmpty(appUrl)) {
            AppRouter.intentToRoute(this, appUrl, appUrl)
        }

        val tab = extras.getString("openMainTab", "")
        when (tab) {
            "daily" -> {
                // Selecting item_3 also runs the navigation listener for page 1.
                runOnUiThread {
                    viewPager.setCurrentItem(1)
                    bottomNavigationView.selectedItemId = R.id.item_3
                    EventBus.getDefault().post(DailyHelper())
                }
            }
        }
    }


    /**
     * On Huawei devices, reads the app id from the AppGallery Connect config and requests an HMS
     * push token on a new thread, keeping the request off the main thread. The token is only
     * logged, and any exception is caught and logged.
     */
    private fun initHuaweiPushToken() {
        if (MzSystemUtils.isHuaWei()) {
            object : Thread() {
                override fun run() {
                    try {
                        val appId: String? =
                            AGConnectServicesConfig.fromContext(this@MainActivity)
                                .getString("client/app_id")
                        val distributionAccount = "HCM"
                        val token: String? = HmsInstanceId.getInstance(this@MainActivity)
                            .getToken(appId, distributionAccount)
                        LogUtil.log("test", "get token:$token")
                    } catch (e: java.lang.Exception) {
                        LogUtil.log("test", "get token failed, $e")
                    }
                }
            }.start()
        }
    }

    private fun initDeviceIdSdk() {
        // Only on API levels above 28, which means Android 10 and later. The result callback is
        // empty, and any exception is only printed.
        if (Build.VERSION.SDK_INT > 28) {
            try {
                MdidSdkHelper.InitSdk(this, true
                ) { _, _ ->
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Skipped when notifications are enabled. Posting to the navigation view defers the popup
     * until after layout, so measuredHeight is known.
     */
    private fun showGuidePopup() {
        if (AppSettingsOpener.isNotificationEnabled(this)) return
        bottomNavigationView.post {
            val contentView =
                LayoutInflater.from(this@MainActivity).inflate(R.layout.popup_layout, null)
            val popWindow = PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
            popWindow.isOutsideTouchable = true
            // measure(0, 0) passes UNSPECIFIED specs, which gives the content its natural height.
            popWindow.contentView.measure(0, 0)
            // showAsDropDown places the popup below its anchor. Shifting it up by both heights
            // puts its bottom edge at the top of the navigation bar; for example, a 150 px bar and
            // a 200 px popup give an offset of -350.
            popWindow.showAsDropDown(
                bottomNavigationView,
                0,
                -bottomNavigationView.measuredHeight - popWindow.contentView.measuredHeight
            )
            // Dismisses the popup automatically after 8 seconds.
            contentView.postDelayed({ popWindow.dismiss() }, 8000)
            contentView.findViewById<AppCompatTextView>(R.id.open_btn).setOnClickListener {
                AppSettingsOpener.openNotificationSettings(this@MainActivity)
                popWindow.dismiss()
            }
        }
    }

    /**
     * On a connectivity change that leaves the device connected while no launcher config JSON is
     * cached, asks AppRouter to refresh the config. Once a config is stored, it does nothing.
     */
    inner class NetworkReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent == null) return
            if (intent.action == ConnectivityManager.CONNECTIVITY_ACTION) {
                if (NetworkUtils.isConnected() && TextUtils.isEmpty(AppCacheManager.instance.launcherConfigJson)
                ) {
                    AppRouter.refreshConfig(this@MainActivity)
                }
            }
        }
    }

    /**
     * Sets every menu title to one color by wrapping it in a ForegroundColorSpan over its full
     * length. navigationListener calls it first to clear the previous highlight.
     */
    private fun tintMenuTitles(
        bottomNavigationView: BottomNavigationView,
        @ColorRes colorResId: Int,
    ) {
        val menu = bottomNavigationView.menu
        val defaultColor = resources.getColor(colorResId)
        for (i in 0 until menu.size()) {
            val item = menu.getItem(i)
            val title = item.title
            val spannableTitle = SpannableString(title)
            spannableTitle.setSpan(ForegroundColorSpan(defaultColor), 0, spannableTitle.length, 0)
            item.title = spannableTitle
        }
    }

    /**
     * Acts only with a theme image and themeColor 0. In that case it passes false to
     * presenter.setLightStatusBar for the home page and true for every other page.
     */
    private fun applyThemeSaturation(isIcon: Boolean) {
        //是否有主题素材且主题色为0
        if (!noThemeImage && themeColor == 0)
            presenter.setLightStatusBar(!isIcon)
    }

    override fun isSlidrEnabled(): Boolean {
        return false
    }

    /**
     * Unregisters EventBus and the receiver, calls unSubscribe on the repository, and clears the
     * debug flag set in setupImmersive.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBusHelper.unregister(this)
        unregisterReceiver(networkReceiver)
        commonRepository.unSubscribe()
        ComponentApplication.debugEnabled = false
    }

    /**
     * Back exits the process when pressed twice within 2000 ms; the first press shows a toast
     * asking for a second press and records the time. For example, presses at 10000 ms and 11500
     * ms differ by 1500, so the second press exits. Returning true keeps the default back handling
     * from finishing the activity.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (System.currentTimeMillis() - lastBackPressTime <= 2000) {
                System.exit(0)
            } else {
                MessageUtils.showToast("再按一次退出程序")
                lastBackPressTime = System.currentTimeMillis()
            }
            true
        } else {
            super.onKeyDown(keyCode, event)
        }
    }

    /**
     * Colors one title the same way tintMenuTitles colors all of them.
     */
    private fun applyMenuItemColor(item: MenuItem, @ColorRes colorResId: Int) {
        val title = item.title
        val spannableTitle = SpannableString(title)
        spannableTitle.setSpan(
            ForegroundColorSpan(resources.getColor(colorResId)),
            0,
            spannableTitle.length,
            0
        )
        item.title = spannableTitle
    }

    /**
     * Accepts positions 0 to 4 and maps each to the menu item that the navigation listener sends
     * to the same page for the current layout. For example, position 3 maps to item_2 when
     * isReviewBuild is true and to experience otherwise. Setting the item id also runs that
     * listener.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun homeTabChangeEvent(event: HomeTabChangeEvent) {
        val p = event.getPosition()
        if (p < 0 || p > 4) return
        viewPager.setCurrentItem(event.getPosition())
        when(p) {
            0 -> bottomNavigationView.selectedItemId = R.id.item_1
            1 -> bottomNavigationView.selectedItemId = if(AppLauncher.instance.isReviewBuild("tlkj_offical")) R.id.experience else R.id.item_3
            2 -> bottomNavigationView.selectedItemId = if(AppLauncher.instance.isReviewBuild("tlkj_offical")) R.id.game else R.id.work
            3 -> bottomNavigationView.selectedItemId = if(AppLauncher.instance.isReviewBuild("tlkj_offical")) R.id.item_2 else R.id.experience
            4 -> bottomNavigationView.selectedItemId = R.id.item_2
        }
    }

    /**
     * Maps tab names to a menu item and a page. An empty name is ignored, and unknown names change
     * nothing. The vip and action pages depend on isReviewBuild; for example, vip is page 1 when
     * it is true and page 3 otherwise.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun homeTabChangeStringEvent(event: HomeTabChangeStringEvent) {
        if (event.getTab().length <= 0) return
        when(event.getTab()) {
            "information" -> {
                bottomNavigationView.selectedItemId = R.id.item_1
                viewPager.setCurrentItem(0)
            }
            "news_information" -> {
                bottomNavigationView.selectedItemId = R.id.item_3
                viewPager.setCurrentItem(1)
            }
            "ai" -> {
                bottomNavigationView.selectedItemId = R.id.work
                viewPager.setCurrentItem(2)
            }
            "vip" -> {
                bottomNavigationView.selectedItemId = R.id.experience
                if(AppLauncher.instance.isReviewBuild("tlkj_offical")) viewPager.setCurrentItem(1) else viewPager.setCurrentItem(3)
            }
            "action" -> {
                bottomNavigationView.selectedItemId = R.id.game
                if(AppLauncher.instance.isReviewBuild("tlkj_offical")) viewPager.setCurrentItem(2) else viewPager.setCurrentItem(3)
            }
            "my" -> {
                bottomNavigationView.selectedItemId = R.id.item_2
                viewPager.setCurrentItem(fragments.size - 1)
            }
        }
    }

    /**
     * When logged in, stores one push switch per known tag name found in the user's tags and binds
     * the push alias to tl_id. When logged out, it unbinds push and logs out of EaseUiClient. In
     * both cases, push tags are reset from the saved ones.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun loginStatusEvent(event: LoginStatusEvent) {
        if (UserSession.instance.isLoggedIn) {
            val tags = UserSession.instance.userInfo.tags
            if (tags != null) {
                AppCacheManager.instance.savePushStatus(tags.contains("zixun"), tags.contains("kuaixun"), tags.contains("zhuanti"), tags.contains("yuanzhuo"), tags.contains("QAdetail"), tags.contains("comment"))
            }
            PushManager.api.bindAlias(this, UserSession.instance.userInfo.tl_id)
        } else {
            PushManager.api.unbind(this)
            EaseUiClient.logout(true)
        }
        PushManager.api.setTags(this, PushTagUtils.getInstance().buildSavedTags())
    }

    /**
     * Performs the accept-button steps from the consent dialog without running initMainContent
     * again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun sdkInitEvent(event: SdkInitEvent) {
        AppCacheManager.instance.saveAppAuthVersions()
        StartupTasks.start(ComponentApplication.getInstance(), false)

    }

    /**
     * setIntent makes handleIntentExtras, which reads intent, see the new extras instead of the
     * ones from launch.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        setIntent(intent)
        handleIntentExtras()
    }
}
