/*
 * Renders the user's profile screen and keeps it in step with login state, presenter results, a
 * server-fed banner and a shake gesture. Setup happens in setupImmersive: it registers for
 * EventBus, inflates the binding, wires the click handlers and builds the two entry grids, so the
 * lateinit fields exist only after it has run. Presenter results come back through the MyView
 * callbacks, and LoginStatusEvent and UserInfoModifyEvent both re-run updateLoginState. One lazily
 * built shake sensor is shared by every path: visibility changes, lifecycle methods and dialogs
 * start, stop, pause and resume it. A detected shake asks the presenter for a shake event, and the
 * event's type picks either an interstitial ad or a result dialog.
 */
package com.dorvirex.my.ui

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.SizeUtils
import com.lib.base.animation.DisplayUtils
import com.lib.base.animation.addClickScale
import com.lib.base.animation.setOnDebounceClickListener
import com.lib.base.base.n.ImmersiveHelper
import com.lib.base.base.mvp.BaseMvpFragment
import com.lib.base.common.MessageUtils
import com.lib.base.common.ShakeSensorImpl
import com.lib.base.common.banner.CommonBannerAdapter
import com.lib.base.common.dialog.base.DialogUtils
import com.lib.base.common.dialog.base.NormalDialog
import com.lib.base.common.image.ImageLoader
import com.lib.base.util.ClipboardUtil
import com.lib.base.util.DateUtils
import com.lib.base.util.DensityUtils
import com.lib.base.util.LogUtil
import com.lib.base.util.NumberFormatUtils
import com.brivirix.ad.AdInstance
import com.brivirix.ad.AdListener
import com.dorvirex.api.module.my.entity.MyEnterWrapEntity
import com.dorvirex.api.module.my.entity.ShakeEventEntity
import com.dorvirex.api.module.statistics.StatisticsClient
import com.dorvirex.api.module.user.entity.VipEntity
import com.dorvirex.api.net.ResponseObserver
import com.dorvirex.data.AnalyticsHelper
import com.dorvirex.data.AppRouter
import com.dorvirex.data.WebUrls
import com.dorvirex.data.DataObserver
import com.dorvirex.data.cache.entity.AdvertisingData
import com.dorvirex.data.event.LoginStatusEvent
import com.dorvirex.data.event.UserInfoModifyEvent
import com.dorvirex.data.eventbus.EventBusHelper
import com.dorvirex.data.store.AppCacheManager
import com.dorvirex.data.store.UserSession
import com.dorvirex.my.R
import com.dorvirex.my.databinding.ModuleMyFragmentMyBinding
import com.dorvirex.my.presenter.MyPresenter
import com.dorvirex.my.ui.setting.SettingActivity
import com.dorvirex.my.ui.sign.SignDetailActivity
import com.dorvirex.my.utils.EnterUtils
import com.youth.banner.listener.OnBannerListener
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.math.BigDecimal

@Route(path = "/my/MyFragment")
class MyFragment :
    BaseMvpFragment<MyView, AbstractMyPresenter>(),
    MyView,
    View.OnClickListener,
    DataObserver {
    /**
     * Assigned in setupImmersive; every other method reads it, so any call that arrives before
     * that point throws UninitializedPropertyAccessException.
     */
    private lateinit var viewBinding: ModuleMyFragmentMyBinding
    /**
     * Created in setupBaseRecycler; updateLoginState calls setUnreadCount on it, so the login
     * state can only be applied once the grids are built.
     */
    private lateinit var baseAdapter: MyBaseEnterAdapter
    /**
     * Starts with an empty list and is refilled by showEnterWrap each time the presenter delivers
     * entries.
     */
    private lateinit var moreAdapter: MyEnterAdapter

    /**
     * Kotlin's lazy runs the block once and caches the result, including null. If the first access
     * happens while context is null, every later call gets null and all sensor calls become no-ops
     * through the safe calls.
     */
    private val shakeSensorLazy = lazy { context?.let { ShakeSensorImpl(it) } }

    private fun getShakeSensor(): ShakeSensorImpl? = shakeSensorLazy.value

    private fun setupBaseRecycler() {
        // GridLayoutManager extends LinearLayoutManager, which is why the variable can take the
        // wider type and still have its orientation set; three columns scroll vertically.
        val rvLayoutManager: LinearLayoutManager = GridLayoutManager(context, 3)
        rvLayoutManager.orientation = LinearLayoutManager.VERTICAL
        viewBinding.baseRecycleView.layoutManager = rvLayoutManager
        baseAdapter =
            MyBaseEnterAdapter(
                EnterUtils.getMyEntries(),
            )
        viewBinding.baseRecycleView.adapter = baseAdapter
        // The clicked position is mapped back to its entry; a null item is ignored, and a non-null
        // one is handed to EnterUtils together with the host activity.
        baseAdapter.setOnItemClickListener { _, _, position ->
            val enterEntity = baseAdapter.getItem(position)
            if (enterEntity != null) {
                EnterUtils.performAction(activity, enterEntity)
            }
        }
    }

    private fun setupMoreRecycler() {
        // The server-fed entries use four columns instead of the three used by the fixed entries.
        val rvLayoutManager: LinearLayoutManager = GridLayoutManager(context, 4)
        rvLayoutManager.orientation = LinearLayoutManager.VERTICAL
        viewBinding.moreRecycleView.layoutManager = rvLayoutManager
        moreAdapter = MyEnterAdapter(emptyList())
        viewBinding.moreRecycleView.adapter = moreAdapter
    }

    /**
     * Each detected shake only asks the presenter for a shake event; the answer comes back through
     * showShakeEvent.
     */
    private val shakeListener =
        object : ShakeSensorImpl.ShakeListener {
            override fun onShake() {
                presenter.loadShakeEvent()
            }
        }

    /**
     * Pauses the sensor while a dialog is showing, so no new shake is detected on top of it, and
     * resumes it from the dialog's dismiss listener.
     */
    private fun bindDismissResume(dialog: NormalDialog) {
        getShakeSensor()?.pause()
        dialog.setOnDismissListener { getShakeSensor()?.resume() }
    }

    /**
     * The ad width is 80% of the screen width converted to dp; for example, 1080 px at density 3
     * gives 864 px, which is 288 dp. The sensor is paused right after the load call is issued. The
     * trailing lambda resumes it and makes the shake icon clickable again, undoing what the
     * shake_iv click did.
     */
    private fun showInteractionAd() {
        AdInstance.loadInterstitialAd(
            activity,
            "YOUR_INTERSTITIAL_PLACEMENT_ID",
            DisplayUtils.px2dp(context, DisplayUtils.getScreenWidth(context) * 0.8f).toFloat(),
            0.6666667f,
        ) {
            getShakeSensor()?.resume()
            viewBinding.toolbarLayout.shakeIv.isClickable = true
        }
        getShakeSensor()?.pause()
    }

    /**
     * Returns without doing anything when there is no context or the session says the hint is not
     * due. The hint is marked before the dialog is built, so it counts as shown whichever button
     * is tapped.
     */
    private fun showPerfectInfoDialog() {
        if (this.context == null) {
            return
        }
        if (!UserSession.getInstance().isProfileHintDue) {
            return
        }
        UserSession.getInstance().markPerfectDayHint()
        val contentView = layoutInflater.inflate(com.lib.base.R.layout.lib_base_common_dialog, null)
        val titleTv: TextView = contentView.findViewById(com.lib.base.R.id.title_tv)
        val contentTv: TextView = contentView.findViewById(com.lib.base.R.id.content_tv)
        val noTv: TextView = contentView.findViewById(com.lib.base.R.id.cancel_tv)
        val okTv: TextView = contentView.findViewById(com.lib.base.R.id.sure_tv)
        titleTv.text = "提示"
        contentTv.text = "为了您的账号完全，请完善您的用户信息"
        noTv.text = "取消"
        okTv.text = "完善信息"
        val dialog = DialogUtils.createNormalDialogNotTouchable(this.context, contentView, false)

        noTv.setOnClickListener { DialogUtils.dismissSafely(dialog) }
        // Navigates to the profile-completion screen first and then dismisses the dialog; the
        // cancel button only dismisses.
        okTv.setOnClickListener {
            ARouter
                .getInstance()
                .build("/user/PerfectInfoActivity")
                .navigation()
            DialogUtils.dismissSafely(dialog)
        }
        DialogUtils.showSafely(this.context, dialog)
        // Called after showSafely, so the sensor stays paused until this dialog is dismissed.
        bindDismissResume(dialog)
    }

    /**
     * A null event shows nothing. On that path the shake icon stays unclickable, because this
     * method restores clickability only at the end of the non-null branch.
     */
    private fun showShakeResult(data: ShakeEventEntity?) {
        if (this.context == null) {
            return
        }

        if (data != null) {
            val contentView = layoutInflater.inflate(R.layout.module_my_dialog_shake_result, null)
            val titleTv: TextView = contentView.findViewById(R.id.title_tv)
            val baikeTv: TextView = contentView.findViewById(R.id.baike_tv)
            val iconIv: ImageView = contentView.findViewById(R.id.icon_iv)
            val hintTv: TextView = contentView.findViewById(R.id.hint_tv)
            val okTv: TextView = contentView.findViewById(R.id.sure_tv)

            val dialog = DialogUtils.createCenterDialog(this.context, contentView)

            // The reward amount falls back to 1 when the dictionary or its value is missing; with
            // data_value 5 the hint reads "5点绿钻".
            if (data.data_type == 2) {
                titleTv.text = "恭喜获得"
                baikeTv.visibility = View.GONE
                iconIv.visibility = View.VISIBLE
                hintTv.visibility = View.VISIBLE
                iconIv.setImageResource(R.drawable.ic_shake_suanli_icon)
                hintTv.text = (data.data_dict?.data_value ?: 1).toString() + "点绿钻"
                okTv.text = "观看视频领取"

                okTv.setOnClickListener {
                    // Claiming the reward runs in two stages: the rewarded ad must report success,
                    // and only then is biz_id (an empty string when missing) sent through the
                    // presenter. The dialog is dismissed only on server success; on error the
                    // message is shown and the dialog stays open.
                    AdInstance.requestPermissionAndLoad(
                        activity,
                        "YOUR_REWARDED_PLACEMENT_ID",
                        object : AdListener {
                            override fun success() {
                                val bid = data.data_dict?.biz_id ?: ""
                                presenter.sendVerifyCode(bid, object : ResponseObserver<String>() {
                                    override fun error(
                                        code: Int,
                                        msg: String,
                                    ) {
                                        showMessage(msg)
                                    }

                                    override fun success(data: String) {
                                        DialogUtils.dismissSafely(dialog)
                                        showMessage("领取成功")
                                    }
                                })
                            }
                        },
                    )
                }
            } else if (data.data_type == 3) {
                // For this type the avatar and user name fill the dialog, and the button opens the
                // author page with s_id passed under the "id" key.
                titleTv.text = "陀螺号"
                baikeTv.visibility = View.GONE
                iconIv.visibility = View.VISIBLE
                hintTv.visibility = View.VISIBLE
                val url = data.data_dict?.avatar ?: ""
                ImageLoader.loadAvatar(this.context, url, iconIv)
                hintTv.text = data.data_dict?.user_name ?: ""
                okTv.text = "前往查看"

                okTv.setOnClickListener {
                    DialogUtils.dismissSafely(dialog)
                    val bundle = Bundle()
                    bundle.putString("id", data.data_dict?.s_id)
                    ARouter
                        .getInstance()
                        .build("/author/PersonalActivity")
                        .with(bundle)
                        .navigation()
                }
            } else if (data.data_type == 4) {
                // For this type only the text view for the entry name is shown; the same name is
                // passed under "name" to the detail route.
                titleTv.text = "百科词条"
                baikeTv.visibility = View.VISIBLE
                iconIv.visibility = View.GONE
                hintTv.visibility = View.GONE
                val url = data.data_dict?.name ?: ""
                baikeTv.text = url

                okTv.text = "前往查看"

                okTv.setOnClickListener {
                    DialogUtils.dismissSafely(dialog)
                    val bundle = Bundle()
                    bundle.putString("name", data.data_dict?.name)
                    ARouter
                        .getInstance()
                        .build("/baike/BaiKeDetailActivity")
                        .with(bundle)
                        .navigation()
                }
            } else if (data.data_type == 5) {
                // For this type the topic name fills the hint, and the topic's _id is passed under
                // "topic_id".
                titleTv.text = "陀螺话题"
                baikeTv.visibility = View.GONE
                iconIv.visibility = View.VISIBLE
                hintTv.visibility = View.VISIBLE
                iconIv.setImageResource(R.drawable.ic_shake_topic_icon)
                hintTv.text = data.data_dict?.name ?: ""
                okTv.text = "前往查看"

                okTv.setOnClickListener {
                    DialogUtils.dismissSafely(dialog)
                    val bundle = Bundle()
                    bundle.putString("topic_id", data.data_dict?._id)
                    ARouter
                        .getInstance()
                        .build("/topic/TopicDetailActivity")
                        .with(bundle)
                        .navigation()
                }
            }

            // For a data_type not matched above, the dialog still appears with the layout's
            // default texts and no click handler on the button.
            DialogUtils.showSafely(this.context, dialog)
            bindDismissResume(dialog)
            // Re-enables the shake icon that the shake_iv click disabled.
            viewBinding.toolbarLayout.shakeIv.isClickable = true
        }
    }

    /**
     * The reason text has msg inserted between the quote marks. Unlike the other dialogs, this one
     * does not pause the shake sensor.
     */
    private fun showVipTipDialog(msg: String) {
        if (this.context == null) {
            return
        }
        val contentView = layoutInflater.inflate(R.layout.module_my_dialog_vip_tip_question, null)
        val enabelTv: TextView = contentView.findViewById(R.id.enable_tv)
        val qrCodeIv: ImageView = contentView.findViewById(R.id.iv_qrcode)
        val tvReason: TextView = contentView.findViewById(R.id.tv_reason)

        tvReason.text = "您由于“$msg”，暂时被关闭会员资格，如有疑问，请联系客服人员"
        val dialog = DialogUtils.createNormalDialogNotTouchable(this.context, contentView, false)

        enabelTv.setOnClickListener { DialogUtils.dismissSafely(dialog) }
        qrCodeIv.setImageResource(R.drawable.ic_contact_code)

        DialogUtils.showSafely(this.context, dialog)
    }

    /**
     * The logged-out branch resets the unread count, the counters, the avatar and the VIP views,
     * and stops the sensor. The logged-in branch fills the views from the cached user info and
     * arms the sensor with shakeListener.
     */
    private fun updateLoginState(isLog: Boolean) {
        viewBinding.loginTv.visibility = if (isLog) View.GONE else View.VISIBLE
        viewBinding.loginFinishedLayout.visibility = if (isLog) View.VISIBLE else View.GONE
        if (!isLog) {
            baseAdapter.setUnreadCount(0)
            viewBinding.toolbarLayout.shakeHintIv.visibility = View.GONE
            viewBinding.avatarIv.setImageResource(R.drawable.ic_no_login_avatar)
            viewBinding.medalShowTv.visibility = View.GONE
            viewBinding.loginTv.setOnClickListener(this)
            viewBinding.tlbcTv.text = "0"
            viewBinding.calculateForceTv.text = "0"
            viewBinding.vipIv.visibility = View.GONE
            viewBinding.vipHelp.visibility = View.GONE
            getShakeSensor()?.stop()
        } else {
            val userEntity = UserSession.getInstance().userInfo
            baseAdapter.setUnreadCount(userEntity.message_count)
            viewBinding.toolbarLayout.shakeHintIv.visibility =
                if (AppCacheManager.getInstance().isShakeHint) View.VISIBLE else View.GONE
            ImageLoader.loadAvatar(this.context, userEntity.avatar, viewBinding.avatarIv)
            viewBinding.nikeTv.text = userEntity.nickname
            viewBinding.tlIdTv.text = "陀螺ID：" + userEntity.tl_id
            viewBinding.signinTv.visibility = View.VISIBLE
            // The label reads as already signed in when last_login_timestamp falls on today's
            // date.
            if (DateUtils.isToday(userEntity.last_login_timestamp)) {
                viewBinding.signinTv.text = "已签到"
            } else {
                viewBinding.signinTv.text = "签到"
            }
            // With no medals the label is hidden and its click handler cleared. With 3 medals it
            // shows "3枚勋章" and opens the medal list page in a full-screen web view.
            if (userEntity.medal_count <= 0) {
                viewBinding.medalShowTv.visibility = View.GONE
                viewBinding.medalShowTv.setOnClickListener(null)
            } else {
                val number = userEntity.medal_count
                viewBinding.medalShowTv.text = "$number" + "枚勋章"
                viewBinding.medalShowTv.visibility = View.VISIBLE
                viewBinding.medalShowTv.setOnClickListener {
                    AppRouter.openFullScreenWeb(WebUrls.medalListUrl(), "1")
                }
            }
            val number = userEntity.tlbc_number
            // The count is first passed through BigDecimal's string form and then handed to
            // NumberFormatUtils for display.
            viewBinding.tlbcTv.text = NumberFormatUtils.formatNumber(BigDecimal(number.toString()).toString())
            viewBinding.calculateForceTv.text = userEntity.arithmetic_force
            getShakeSensor()?.configure(viewBinding.toolbarLayout.shakeIv, shakeListener)
        }
    }

    /**
     * Settings, shake, medal and sign-in taps go through the debounced listener; the other views
     * use plain clicks. Every view routes to this fragment's onClick.
     */
    private fun initView() {
        setOnDebounceClickListener(
            viewBinding.toolbarLayout.settingIv,
            this,
        )

        setOnDebounceClickListener(
            viewBinding.toolbarLayout.shakeIv,
            this,
        )
        addClickScale(viewBinding.avatarIv)
        viewBinding.avatarIv.setOnClickListener(this)
        viewBinding.nikeTv.setOnClickListener(this)
        viewBinding.tlIdTv.setOnClickListener(this)
        addClickScale(viewBinding.medalShowTv)
        setOnDebounceClickListener(viewBinding.medalShowTv, this)
        addClickScale(viewBinding.signinTv)
        setOnDebounceClickListener(viewBinding.signinTv, this)
        addClickScale(viewBinding.tlbcLayout)
        viewBinding.tlbcLayout.setOnClickListener(this)
        addClickScale(viewBinding.calculateForceLayout)
        viewBinding.calculateForceLayout.setOnClickListener(this)
        viewBinding.vipIv.setOnClickListener(this)
        viewBinding.vipHelp.setOnClickListener(this)
    }

    /**
     * Sizes, fills and wires the banner from the advertising data.
     */
    private fun setupBanner(data: List<AdvertisingData>?) {
        val banner = viewBinding.myAdvLayout.bannerView
        // The height follows the width by a fixed ratio: at density 3 on a 1080 px wide screen, w
        // = 1080 - 96 = 984 and h = (984 * 0.26865673).toInt() = 264.
        val ratio = 0.26865673f
        val w = DensityUtils.getScreenWidth(context) - DensityUtils.dp2px(context, 32f)
        val h = (w * ratio).toInt()
        banner.layoutParams.height = h
        // Ties the banner's own lifecycle handling to this fragment.
        viewBinding.myAdvLayout.bannerView.addBannerLifecycleObserver(this)
        viewBinding.myAdvLayout.bannerView
            .setBannerRound(SizeUtils.dp2px(10f).toFloat())
        val showBanner: List<AdvertisingData>

        // A null or empty list still gets an adapter over an empty list, and the banner is hidden
        // further down.
        showBanner = if (data.isNullOrEmpty()) {
            emptyList()
        } else {
            data
        }
        banner.setAdapter(CommonBannerAdapter(showBanner.toMutableList()))
        viewBinding.myAdvLayout.bannerView
            .setOnBannerListener(
                object : OnBannerListener<Any?> {
                    override fun OnBannerClick(
                        data: Any?,
                        position: Int,
                    ) {
                        // The answer-event analytics fire at most once per click: url_msg is
                        // checked first, and url is checked only when url_msg does not match.
                        // Routing and click recording then happen whichever branch ran.
                        if (data is AdvertisingData) {
                            val url = data.url_msg
                            if (!url.isNullOrEmpty() && url.contains(WebUrls.gyroAnswerUrl)) {
                                // 答题事件统计
                                AnalyticsHelper.trackEvent(context, "1DC1CC_bRtcGN0413", "个人中心-答题")
                            } else {
                                val webUrl = data.url
                                if (!webUrl.isNullOrEmpty() && webUrl.contains(WebUrls.gyroAnswerUrl)) {
                                    // 答题事件统计
                                    AnalyticsHelper.trackEvent(context, "1DC1CC_bRtcGN0413", "个人中心-答题")
                                }
                            }

                            AppRouter.intentToRoute(
                                context,
                                data.url_msg,
                                data.url,
                            )
                            StatisticsClient.getInstance().recordAdvClick(data._id)
                        }
                    }
                },
            )
        // The banner is visible only when the presenter supplied at least one item.
        val isEmpty = data.isNullOrEmpty()
        if (isEmpty) {
            viewBinding.myAdvLayout.bannerView
                .visibility = View.GONE
        } else {
            viewBinding.myAdvLayout.bannerView
                .visibility = View.VISIBLE
        }
    }

    /**
     * The order matters: EventBus registration and binding inflation come first, and initView and
     * the grid setup need the binding. The scroll view gets top padding for the status bar only
     * when the launcher config has a non-empty theme image URL.
     */
    override fun setupImmersive(
        savedInstanceState: Bundle?,
        viewControl: ImmersiveHelper,
    ) {
        EventBusHelper.register(this)
        viewBinding = ModuleMyFragmentMyBinding.inflate(layoutInflater)
        viewControl.setContentView(viewBinding.root)

        if (!AppCacheManager
                .getInstance()
                .launcherConfig.theme_img_url
                .isNullOrEmpty()
        ) {
            viewControl.padTopForStatusBar(findView<View>(R.id.scroll_view) as View)
        }
        initView()
        setupBaseRecycler()
        setupMoreRecycler()
    }

    override fun createPresenter(): AbstractMyPresenter = MyPresenter()

    /**
     * Opens the sign detail screen, passing the presenter's flag under "isSign".
     */
    override fun showVipStatus(isSign: Boolean) {
        val bundle = bundleOf("isSign" to isSign)
        navigateWithBundle(SignDetailActivity::class.java, bundle)
    }

    /**
     * Hidden when logged out. A null entity counts as package_type 0, so the icon for opening a
     * package is shown. A value outside 0 to 2 leaves whatever image was set before.
     */
    override fun showVipInfo(data: VipEntity?) {
        if (!UserSession.getInstance().isLoggedIn) {
            viewBinding.vipIv.visibility = View.GONE
            return
        } else {
            viewBinding.vipIv.visibility = View.VISIBLE
        }
        when (data?.package_type ?: 0) {
            0 -> viewBinding.vipIv.setImageResource(R.drawable.ic_vip_open)
            1 -> viewBinding.vipIv.setImageResource(R.drawable.ic_vip_available)
            2 -> viewBinding.vipIv.setImageResource(R.drawable.ic_svip_available)
        }
    }

    /**
     * Pauses the sensor only while the fragment is both resumed and visible to the user.
     */
    override fun hideLoading() {
        if (resumed && userVisible) {
            getShakeSensor()?.pause()
        }
    }

    /**
     * Type 1 shows an interstitial ad; every other type goes to the result dialog, which switches
     * on types 2 to 5.
     */
    override fun showShakeEvent(it: ShakeEventEntity) {
        if (it.data_type == 1) {
            showInteractionAd()
        } else {
            showShakeResult(it)
        }
    }

    /**
     * Resumes the sensor under the same resumed-and-visible condition that hideLoading uses to
     * pause it.
     */
    override fun refreshView() {
        if (resumed && userVisible) {
            getShakeSensor()?.resume()
        }
    }

    /**
     * Null data hides the whole service section. Otherwise the banner is rebuilt and the grid gets
     * a fresh list copied from data.data, which is empty when data.data is null.
     */
    override fun showEnterWrap(data: MyEnterWrapEntity?) {
        if (data != null) {
            viewBinding.serviceLayout.visibility = View.VISIBLE
            setupBanner(data.advertising_data)
            val enterEntityList: MutableList<MyEnterWrapEntity.EnterEntity> = ArrayList()
            data.data?.let { enterEntityList.addAll(it) }
            moreAdapter.setNewData(enterEntityList)
        } else {
            viewBinding.serviceLayout.visibility = View.GONE
        }
    }

    /**
     * Delivered on the main thread, so the views can be touched directly; it re-reads the login
     * flag instead of using the event's payload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun loginStatusEvent(data: LoginStatusEvent) {
        updateLoginState(UserSession.getInstance().isLoggedIn)
    }

    /**
     * Dispatches on view id. Most branches nest runIfVerified inside runIfLoggedIn, so the inner
     * action runs only when both helpers invoke their lambdas.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.login_tv -> {
                ARouter
                    .getInstance()
                    .build("/user/LoginSwitchActivity")
                    .navigation()
            }

            R.id.signin_tv -> {
                AnalyticsHelper.trackEvent(context, "1DC1CC_bQna7Jjy91", "个人中心-签到")
                UserSession.getInstance().runIfLoggedIn {
                    UserSession.getInstance().runIfVerified(context) {
                        presenter.loadEnterWrap()
                    }
                }
            }

            R.id.setting_iv -> {
                navigateTo(SettingActivity::class.java)
            }

            // Clears the first-time shake hint for good in the cache, binds the sensor to the
            // icon, then disables the icon and pauses the sensor. The icon is clickable again only
            // after the interstitial callback, showShakeResult with data, or showEmpty.
            R.id.shake_iv -> {
                UserSession.getInstance().runIfLoggedIn {
                    UserSession.getInstance().runIfVerified(context) {
                        if (viewBinding.toolbarLayout.shakeHintIv.visibility == View.VISIBLE) {
                            AppCacheManager.getInstance().isShakeHint = false
                            viewBinding.toolbarLayout.shakeHintIv.visibility = View.GONE
                        }
                        getShakeSensor()?.bindTargetView(viewBinding.toolbarLayout.shakeIv)
                        viewBinding.toolbarLayout.shakeIv.isClickable = false
                        getShakeSensor()?.pause()
                    }
                }
            }

            R.id.avatar_iv, R.id.nike_tv -> {
                UserSession.getInstance().runIfLoggedIn {
                    ARouter
                        .getInstance()
                        .build("/user/UserInfoActivity")
                        .navigation()
                }
            }

            R.id.tl_id_tv -> {
                UserSession.getInstance().runIfLoggedIn {
                    // Copies the user's ID, converted to a string, to the clipboard and confirms
                    // it with a toast.
                    ClipboardUtil.copy(UserSession.getInstance().userInfo.tl_id.toString())
                    MessageUtils.showToast("已成功复制到剪切板")
                }
            }

            R.id.tlbc_layout -> {
                AnalyticsHelper.trackEvent(context, "1DC1CC_KhAqAH0nwM", "个人中心_我的tlbc")
                UserSession.getInstance().runIfLoggedIn {
                    UserSession.getInstance().runIfVerified(context) {
                        ARouter.getInstance().build("/my/MyTLBCActivity").navigation()
                    }
                }
            }

            R.id.calculate_force_layout -> {
                AnalyticsHelper.trackEvent(context, "1DC1CC_ott79Vr7Gy", "个人中心_我的绿钻")
                UserSession.getInstance().runIfLoggedIn {
                    UserSession.getInstance().runIfVerified(context) {
                        // A pay_pwd value other than 1 sends the user to set a payment password; a
                        // value of exactly 1 sends them to verify it.
                        if (UserSession.getInstance().userInfo.pay_pwd != 1) {
                            ARouter
                                .getInstance()
                                .build("/user/PayPasswordActivity")
                                .navigation()
                        } else {
                            ARouter
                                .getInstance()
                                .build("/user/VerPayPasswordActivity")
                                .navigation()
                        }
                    }
                }
            }

            R.id.vip_iv -> {
                // Checks isLoggedIn directly, so a logged-out tap does nothing here instead of
                // going through runIfLoggedIn.
                if (UserSession.getInstance().isLoggedIn) {
                    UserSession.getInstance().runIfVerified(context) {
                        AppRouter.openFullScreenWeb(WebUrls.vipPackageUrl(), "1")
                    }
                }
            }

            R.id.vip_help -> {
                // Shows the reason stored in off_remark inside the VIP tip dialog.
                showVipTipDialog(UserSession.getInstance().getUserInfo().off_remark)
            }
        }
    }

    /**
     * Undoes the EventBus registration made in setupImmersive and stops the sensor.
     */
    override fun onDetach() {
        super.onDetach()
        EventBusHelper.unregister(this)
        getShakeSensor()?.stop()
    }

    /**
     * Always pauses the sensor when the fragment leaves the foreground, without checking
     * visibility.
     */
    override fun onPause() {
        super.onPause()
        LogUtil.log("test", "onPause")
        getShakeSensor()?.pause()
    }

    /**
     * Runs only after the lazy load has happened and while the fragment is visible to the user. It
     * then reloads profile and VIP data, refreshes the user, may show the completion hint and
     * resumes the sensor.
     */
    override fun onResume() {
        super.onResume()
        // 被新activity覆盖后再出来
        if (lazyLoaded && userVisible) {
            LogUtil.log("test", "被新activity覆盖后可见")
            presenter.loadMyInfo()
            presenter.loadVip()
            AppRouter.refreshUserData(activity)
            showPerfectInfoDialog()
            getShakeSensor()?.resume()
        }
    }

    /**
     * First application of the login state; the presenter loads themselves come from onResume and
     * setUserVisibleHint.
     */
    override fun onLazyLoad() {
        super.onLazyLoad()
        updateLoginState(UserSession.getInstance().isLoggedIn)
    }

    /**
     * Refreshes user data when the presenter asks for a dialog to be dismissed.
     */
    override fun dismissDialog() {
        AppRouter.refreshUserData(activity)
    }

    /**
     * Before the lazy load this does nothing beyond the super call. When the fragment becomes
     * visible it reloads the same data as onResume and starts the sensor only for a logged-in
     * user; when it is hidden, the sensor is stopped.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // 双重判断是否可见
        if (lazyLoaded) {
            if (isVisibleToUser) {
                LogUtil.log("test", "在当前activity可见")
                presenter.loadMyInfo()
                presenter.loadVip()
                AppRouter.refreshUserData(activity)
                showPerfectInfoDialog()

                if (UserSession.getInstance().isLoggedIn) {
                    getShakeSensor()?.start()
                } else {
                    getShakeSensor()?.stop()
                }
            } else {
                LogUtil.log("test", "在当前activity不可见")
                getShakeSensor()?.stop()
            }
        }
    }

    /**
     * Same handling as loginStatusEvent: the views are rebuilt from the current session.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun userInfoModifyEvent(data: UserInfoModifyEvent) {
        updateLoginState(UserSession.getInstance().isLoggedIn)
    }

    /**
     * Re-enables the shake icon when the presenter reports an empty result, but only while the
     * fragment is resumed and visible.
     */
    override fun showEmpty() {
        if (resumed && userVisible) {
            viewBinding.toolbarLayout.shakeIv.isClickable = true
        }
    }

    /**
     * The viewCreated check guards the lateinit binding. When the fragment is visible, the scroll
     * view returns to the top and the user data is refreshed.
     */
    override fun onDataChanged() {
        if (viewCreated && resumed && userVisible) {
            viewBinding.scrollView.smoothScrollTo(0, 0)
            AppRouter.refreshUserData(activity)
        }
    }
}
