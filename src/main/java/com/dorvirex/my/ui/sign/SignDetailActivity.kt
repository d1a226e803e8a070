/*
 * Drives the check-in screen: on setup it asks the presenter for sign data and to sign in, then
 * renders the results that come back through the SignView methods showSignData and
 * showSignProgress. showSignData fills the banner, flips four digit boards from the previous login
 * count to the current one, and may open a success dialog. showSignProgress marks the seven days,
 * animates the progress bar and wires the reward icons on days 3, 5 and 7. The success dialog
 * shows an entry that can be swapped in place, and its share buttons first ask for storage
 * permission and then open a bottom dialog. That dialog renders a card with a QR code, captures it
 * as a bitmap and shares it as a chat or timeline image. The binding must be inflated in
 * setupImmersive before any other method touches a view.
 */
package com.dorvirex.my.ui.sign

import androidx.fragment.app.Fragment
import android.animation.ValueAnimator
import android.content.DialogInterface
import android.graphics.BitmapFactory
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.BounceInterpolator
import android.view.animation.ScaleAnimation
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.SizeUtils
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.lib.base.animation.DisplayUtils
import com.lib.base.animation.addClickScale
import com.lib.base.animation.setClipViewCornerRadius
import com.lib.base.animation.setOnDebounceClickAction
import com.lib.base.base.PermissionCallback
import com.lib.base.base.mvp.ToolbarMvpActivity
import com.lib.base.base.n.ImmersiveHelper
import com.lib.base.base.toolbar.ToolbarHelper
import com.lib.base.common.MessageUtils
import com.lib.base.common.banner.CommonBannerAdapter
import com.lib.base.common.dialog.BottomDialog
import com.lib.base.common.dialog.base.DialogUtils
import com.lib.base.common.dialog.base.NormalDialog
import com.lib.base.util.DateUtils
import com.lib.base.util.DensityUtils
import com.lib.base.util.ViewUtils
import com.lib.base.view.FlipBoardView
import com.lib.share.share.WxShareClient
import com.brivirix.ad.AdHelper
import com.brivirix.ad.AdInstance
import com.dorvirex.api.module.baike.BaiKeRepository
import com.dorvirex.api.module.baike.entity.BaikeDetailResponse
import com.dorvirex.api.module.my.entity.SignDataEntity
import com.dorvirex.api.module.my.entity.SignProgressEntity
import com.dorvirex.api.module.statistics.StatisticsClient
import com.dorvirex.api.net.ResponseObserver
import com.dorvirex.data.AnalyticsHelper
import com.dorvirex.data.AppRouter
import com.dorvirex.data.WebUrls
import com.dorvirex.data.cache.entity.AdvertisingData
import com.dorvirex.data.store.ImageFileUtils
import com.dorvirex.data.store.UserSession
import com.dorvirex.my.R
import com.dorvirex.my.databinding.ModuleMyActivitySignDetailBinding
import com.dorvirex.my.presenter.SignDetailPresenter

/**
 * 个人中心 -> 签到
 */
class SignDetailActivity : ToolbarMvpActivity<SignView, SignPresenter>(), SignView {

    /**
     * Inflated in setupImmersive; every other method reads views through it, so none may run
     * earlier.
     */
    private lateinit var binding: ModuleMyActivitySignDetailBinding
    /**
     * Set only from the native ad load callback and destroyed in onDestroy; stays null when the ad
     * is turned off or never loads.
     */
    private var ad: TTNativeExpressAd? = null
    /**
     * At most one success dialog is kept; showSignSuccessDialog dismisses the old one before
     * building a new one.
     */
    private var dialog: NormalDialog? = null
    /**
     * Same single-instance rule as dialog, for the share bottom dialog.
     */
    private var bottomDialog: BottomDialog? = null

    private val shareHelper = WxShareClient()

    /**
     * Splits a count into exactly four digits for the flip boards, padding with leading zeros: "7"
     * gives 0,0,0,7 and "42" gives 0,0,4,2. Longer strings keep only their last four digits, so
     * "12345" gives 2,3,4,5.
     */
    private fun parseDigits(s: String): IntArray {
        return when (s.length) {
            1 -> intArrayOf(0, 0, 0, s.toInt())
            2 -> intArrayOf(0, 0, s.substring(0, 1).toInt(), s.substring(1, 2).toInt())
            3 -> intArrayOf(
                0,
                s.substring(0, 1).toInt(),
                s.substring(1, 2).toInt(),
                s.substring(2, 3).toInt()
            )

            // Each index it takes one character, so "2024" maps to 2,0,2,4.
            4 -> IntArray(4) { s.substring(it, it + 1).toInt() }

            else -> IntArray(4) { s.substring(s.length - 4 + it, s.length - 4 + it + 1).toInt() }
        }
    }

    private fun playBounceAnimation(view: View) {
        // Scales from 70% to full size around the view's centre, so the icon seems to pop out in
        // place.
        val animation = ScaleAnimation(
            0.7f, 1.0f, 0.7f, 1.0f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        )
        animation.duration = 500
        animation.interpolator = BounceInterpolator()
        view.startAnimation(animation)
    }

    override fun setupImmersive(savedInstanceState: Bundle?, immersive: ImmersiveHelper) {
        binding = ModuleMyActivitySignDetailBinding.inflate(layoutInflater)
        immersive.setContentView(binding.root)

        // Both requests go out before the ad loads; the screen is drawn from their results when
        // the presenter calls back.
        presenter.loadSignData()
        presenter.signIn()

        // 广告配置
        if (WebUrls.isThirdAdShow(WebUrls.adTypes[0])) {
            // Width in dp is the screen width converted from pixels minus 32, so a 360 dp wide
            // screen asks for a 328 dp ad.
            AdHelper.loadNativeExpressAd(
                this,
                "YOUR_NATIVE_AD_SLOT_ID",
                binding.nativeExpressAdLayout,
                DisplayUtils.px2dp(
                    this,
                    DisplayUtils.getScreenWidth(this).toFloat()
                ).toFloat() - 32,
                1.78f
            ) { ad ->
                this.ad = ad
            }
            // Rounds the ad container's corners by 10 whether or not an ad ever fills it.
            binding.nativeExpressAdLayout.setClipViewCornerRadius(10f)
        }
    }

    override fun initToolbar(helper: ToolbarHelper) {
        helper.setTitle("签到")
    }

    override fun showSignData(entity: SignDataEntity) {
        // banner
        setupBanner(entity.advertising_data)

        // 签到次数
        val loginTimes = UserSession.getInstance().getUserInfo().login_times
        // The previous count is one less than login_times, clamped at 0. With login_times 10 the
        // boards flip from 0009 to 0010; with 0 both sides are 0000 and nothing flips.
        updateSignNumbers((if (loginTimes - 1 >= 0) loginTimes - 1 else 0).toString(), loginTimes.toString())

        // 签到成功弹窗
        val hasSign: Boolean = getExtraOrDefault("isSign", false)
        // The dialog waits only when the launching intent carried isSign as true; the 1500 ms
        // delay is posted on a digit view so the flip animation runs first.
        if (hasSign) {
            binding.signNumTv1.postDelayed({ showSignSuccessDialog(entity) }, 1500)
        }
    }

    override fun showSignProgress(entity: SignProgressEntity, animation: Boolean) {
        // Each of the seven calls handles one day: only the call whose n equals days moves the
        // progress bar, and the others just mark their day as passed or not.
        entity.let {
            // 签到状态
            setSignDayState(
                binding.signSuccessIv1,
                binding.signStatusTv1,
                it.days,
                1,
                animation
            )
            setSignDayState(
                binding.signSuccessIv2,
                binding.signStatusTv2,
                it.days,
                2,
                animation
            )
            setSignDayState(
                binding.signSuccessIv3,
                binding.signStatusTv3,
                it.days,
                3,
                animation
            )
            setSignDayState(
                binding.signSuccessIv4,
                binding.signStatusTv4,
                it.days,
                4,
                animation
            )
            setSignDayState(
                binding.signSuccessIv5,
                binding.signStatusTv5,
                it.days,
                5,
                animation
            )
            setSignDayState(
                binding.signSuccessIv6,
                binding.signStatusTv6,
                it.days,
                6,
                animation
            )
            setSignDayState(
                binding.signSuccessIv7,
                binding.signStatusTv7,
                it.days,
                7,
                animation
            )

            // 奖励
            setRewardIcon(binding.signRewardStatusIv3, it.one_reward, it.days, 3)
            // The reward flags go in matching order: one_reward for day 3, two_reward for day 5,
            // three_reward for day 7.
            setRewardIcon(binding.signRewardStatusIv5, it.two_reward, it.days, 5)
            setRewardIcon(binding.signRewardStatusIv7, it.three_reward, it.days, 7)
            binding.signRewardStatusIv3.addClickScale(0.5f)
            // Clicks are ignored until the day is reached and the reward is still unclaimed (0).
            // The listener keeps the entity from this call, and a later showSignProgress call sets
            // a new one.
            binding.signRewardStatusIv3.setOnClickListener {
                if (entity.days >= 3 && entity.one_reward == 0) {
                    presenter.loadProgress(3)
                }
            }
            binding.signRewardStatusIv5.addClickScale(0.5f)
            binding.signRewardStatusIv5.setOnClickListener {
                if (entity.days >= 5 && entity.two_reward == 0) {
                    presenter.loadProgress(5)
                }
            }
            binding.signRewardStatusIv7.addClickScale(0.5f)
            binding.signRewardStatusIv7.setOnClickListener {
                if (entity.days >= 7 && entity.three_reward == 0) {
                    presenter.loadProgress(7)
                }
            }
        }
    }

    /**
     * 创建业务处理
     */
    override fun getFragment(): Fragment? = null

    /**
     * The presenter is built here for the base MVP activity, which provides it as presenter.
     */
    override fun createPresenter(): SignPresenter {
        return SignDetailPresenter()
    }

    /**
     * A reward value of 0 means unclaimed: it shows the locked icon before day n, otherwise the
     * available icon, which bounces after one second. Any other value shows the empty icon.
     */
    private fun setRewardIcon(imageView: AppCompatImageView, one_reward: Int, days: Int, n: Int) {
        if (one_reward == 0) {
            if (days < n) {
                imageView.setImageResource(R.drawable.ic_sign_reward_no_available)
            } else {
                imageView.setImageResource(R.drawable.ic_sign_reward_available)
                imageView.postDelayed({ playBounceAnimation(imageView) }, 1000)
            }
        } else {
            imageView.setImageResource(R.drawable.ic_sign_reward_empty)
        }
    }

    /**
     * Shows either the check image or the day text for day n and, when n is the current day, sets
     * the progress bar. Day n's marker sits at (2n-1)/14 of 1000.
     */
    private fun setSignDayState(
        imageView: AppCompatImageView,
        textView: AppCompatTextView,
        day: Int,
        n: Int,
        canAnim: Boolean
    ) {
        if (day == n) {
            // The start point is the previous day's marker: for n = 3 it is 3/14*1000, truncated
            // to 214; for n = 1 it is 0.
            val progress = if (n > 1) {
                ((n - 2) * 2 + 1) / 14f * 1000
            } else {
                0f
            }.toInt()
            // The end point is this day's marker: for n = 3 it is 5/14*1000, about 357, and for n
            // = 7 it is about 928.
            val progress2 = ((n - 1) * 2 + 1) / 14f * 1000
            // When animating, the text stays visible until animateProgress reaches the end value
            // and swaps in the check image. Without animation the bar jumps straight to the end
            // value.
            if (canAnim) {
                imageView.visibility = View.GONE
                textView.visibility = View.VISIBLE
                binding.signProgress.setProgress(progress)
                animateProgress(imageView, textView, progress, progress2.toInt())
            } else {
                imageView.visibility = View.VISIBLE
                textView.visibility = View.GONE
                binding.signProgress.setProgress(progress2.toInt())
            }
        } else {
            imageView.visibility = View.GONE
            textView.visibility = View.VISIBLE
            // Days before the current one are shown selected and later days unselected. When days
            // is 0 or above 7, no call matches, so the bar is never set.
            textView.isSelected = day > n
        }
    }

    private fun setupBanner(entity: AdvertisingData?) {
        // The height follows the width: for a 1080 px screen at density 3, (1080 - 96) * 0.4283582
        // gives 421 px.
        binding.bannerView.layoutParams.height =
            ((DensityUtils.getScreenWidth(this) - DensityUtils.dp2px(this, 32f)) * 0.4283582f).toInt()
        binding.bannerView.addBannerLifecycleObserver(this)
        binding.bannerView.setBannerRound(SizeUtils.dp2px(10f).toFloat())
        binding.bannerView.setAdapter(
            CommonBannerAdapter(
                if (entity == null || entity.thumbnail.isNullOrEmpty()) {
                    // An empty list leaves the banner with nothing to show; the code below also
                    // hides it in that case.
                    mutableListOf()
                } else {
                    mutableListOf(entity)
                }
            )
        )
        // Clicks route with the ad's own url_msg and url and then record the click by its _id; any
        // other item type is ignored.
        binding.bannerView.setOnBannerListener { banner: Any?, _: Int ->
            if (banner is AdvertisingData) {
                AppRouter.intentToRoute(this, banner.url_msg, banner.url)
                StatisticsClient.getInstance().recordAdvClick(banner._id)
            }
        }

        if (entity == null || entity.thumbnail.isNullOrEmpty()) {
            binding.bannerView.visibility = View.GONE
        } else {
            binding.bannerView.visibility = View.VISIBLE
        }
    }

    /**
     * Sets each digit's old text and new text, then flips only the digits that changed.
     */
    private fun updateSignNumbers(last: String, number: String) {
        val lastNums = parseDigits(last)
        val numberNums = parseDigits(number)

        // 翻牌数字
        binding.signNumLastTv1.text = lastNums[0].toString()
        binding.signNumLastTv2.text = lastNums[1].toString()
        binding.signNumLastTv3.text = lastNums[2].toString()
        binding.signNumLastTv4.text = lastNums[3].toString()
        binding.signNumTv1.text = numberNums[0].toString()
        binding.signNumTv2.text = numberNums[1].toString()
        binding.signNumTv3.text = numberNums[2].toString()
        binding.signNumTv4.text = numberNums[3].toString()
        flipNumber(binding.signNumFlip1, binding.signNumLastTv1, lastNums[0], numberNums[0])
        flipNumber(binding.signNumFlip2, binding.signNumLastTv2, lastNums[1], numberNums[1])
        flipNumber(binding.signNumFlip3, binding.signNumLastTv3, lastNums[2], numberNums[2])
        flipNumber(binding.signNumFlip4, binding.signNumLastTv4, lastNums[3], numberNums[3])
    }

    /**
     * When the digit did not change, the old-value text is hidden and no flip runs. Otherwise the
     * text stays visible while the board flips for 1000 ms.
     */
    private fun flipNumber(
        flipBoardView: FlipBoardView,
        textView: AppCompatTextView,
        last: Int,
        now: Int
    ) {
        if (last == now) {
            textView.visibility = View.GONE
        } else {
            textView.visibility = View.VISIBLE
            flipBoardView.setDuration(1000)
            flipBoardView.startFlip()
        }
    }

    /**
     * Eases the bar from start to end over 1000 ms. The check image replaces the day text only
     * when the animated value reaches end exactly, and ValueAnimator's final frame delivers that
     * value.
     */
    private fun animateProgress(iv: AppCompatImageView, tv: AppCompatTextView, start: Int, end: Int) {
        val animator = ValueAnimator.ofInt(start, end)
        animator.duration = 1000
        animator.interpolator = AccelerateDecelerateInterpolator()
        animator.addUpdateListener { animation: ValueAnimator ->
            val value = animation.animatedValue as Int
            if (value == end) {
                iv.visibility = View.VISIBLE
                tv.visibility = View.GONE
            }
            binding.signProgress.setProgress(value)
        }
        animator.start()
    }

    /**
     * 显示签到成功弹窗
     *
     * @param entity
     */
    private fun showSignSuccessDialog(entity: SignDataEntity) {
        // Dismissing first keeps at most one success dialog on screen when this runs again.
        if (dialog != null) {
            DialogUtils.dismissSafely(dialog)
            dialog = null
        }
        val view =
            layoutInflater.inflate(R.layout.module_my_sign_success_dialog, null)
        val dateTv1 = view.findViewById<AppCompatTextView>(R.id.date_tv1)
        val dateTv2 = view.findViewById<AppCompatTextView>(R.id.date_tv2)
        val weekTv = view.findViewById<AppCompatTextView>(R.id.week_tv)
        val yearMonthTv = view.findViewById<AppCompatTextView>(R.id.year_month_tv)
        val baikeTitleTv = view.findViewById<AppCompatTextView>(R.id.baike_title_tv)
        val baikeContentTv = view.findViewById<AppCompatTextView>(R.id.baike_content_tv)

        val baiKeRepository = BaiKeRepository()
        // The date helpers are given seconds, so the millisecond clock is divided by 1000.
        val date: Long = System.currentTimeMillis() / 1000
        dateTv1.text = DateUtils.getDayOfMonth(date)
        dateTv2.text = DateUtils.getDayOfMonth(date)
        weekTv.text = DateUtils.getWeekdayShort(date)
        yearMonthTv.text = DateUtils.formatYearMonthSlash(date)

        baikeTitleTv.text = entity.entry_data.name
        baikeContentTv.text = entity.entry_data.description
        view.findViewById<View>(R.id.baike_replace_tv).setOnDebounceClickAction {
            AnalyticsHelper.trackEvent(
                this@SignDetailActivity,
                "1DC1CC_DJFNC2SaLF",
                "签到-切换词条"
            )
            // A successful refresh overwrites entry_data fields in place. The share listeners hold
            // this same entity and read entry_data when clicked, so a later share uses the
            // refreshed entry.
            baiKeRepository.refreshSingle(object : ResponseObserver<BaikeDetailResponse>() {
                override fun success(result: BaikeDetailResponse) {
                    // 替换词条
                    entity.entry_data.id = result.id
                    entity.entry_data.name = result.name
                    entity.entry_data.description = result.description
                    entity.entry_data.class_name = result.class_name
                    entity.entry_data.qr_code = result.qr_code
                    entity.entry_data.similars = result.similars

                    // 显示
                    baikeTitleTv.text = entity.entry_data.name
                    baikeContentTv.text = entity.entry_data.description
                }

                override fun error(code: Int, msg: String) {
                    MessageUtils.showToast(msg)
                }
            })
        }
        view.findViewById<View>(R.id.baike_detail_tv).setOnClickListener {
            AnalyticsHelper.trackEvent(
                this,
                "1DC1CC_DOQNC2SaDl",
                "签到-查看详情"
            )
            // The detail screen is opened by route path and receives only the entry name.
            val bundle = Bundle()
            bundle.putString("name", entity.entry_data.name)
            ARouter.getInstance().build("/baike/BaiKeDetailActivity").with(bundle).navigation()
        }
        view.findViewById<View>(R.id.share_wx_iv)
            .setOnClickListener(ShareWxClickListener(this, entity))
        view.findViewById<View>(R.id.share_friend_iv)
            .setOnClickListener(ShareFriendClickListener(this, entity))
        // Closing runs the dismiss listener set below, which unsubscribes the repository.
        view.findViewById<View>(R.id.close_iv).setOnClickListener { DialogUtils.dismissSafely(dialog) }
        if (WebUrls.isThirdAdShow(WebUrls.adTypes[1])) {
            AdInstance.loadBannerAd(
                this,
                "YOUR_BANNER_AD_PLACEMENT_ID",
                view.findViewById<ViewGroup>(R.id.ad_container),
                (DisplayUtils.getScreenWidth(this) * 0.8f).toInt(),
                4.0f
            )
        }
        // The dismiss listener ties the repository's subscription to the dialog's life, so a
        // refresh in flight is dropped once the dialog closes.
        dialog = DialogUtils.createNormalDialogNotTouchable(this, view, true)
        dialog?.setOnDismissListener(BaikeDismissListener(baiKeRepository))
        DialogUtils.showSafely(this, dialog)
    }

    /**
     * Builds the share card from the entry and renders it offscreen in a bottom dialog. After 500
     * ms it captures the card and sends it to a WeChat chat when shareToWx is true, or to the
     * timeline when false.
     */
    private fun showShareDialog(entity: SignDataEntity.Entity, shareToWx: Boolean) {
        if (bottomDialog != null) {
            DialogUtils.dismissSafely(bottomDialog)
            bottomDialog = null
        }
        val view =
            layoutInflater.inflate(R.layout.module_my_sign_share_dialog, null)
        val shareImgLayout = view.findViewById<View>(R.id.share_img_layout)
        val dateTv2 = view.findViewById<AppCompatTextView>(R.id.date_tv2)
        val weekTv = view.findViewById<AppCompatTextView>(R.id.week_tv)
        val yearMonthTv = view.findViewById<AppCompatTextView>(R.id.year_month_tv)
        val baikeTitleTv = view.findViewById<AppCompatTextView>(R.id.baike_title_tv)
        val baikeContentTv = view.findViewById<AppCompatTextView>(R.id.baike_content_tv)
        val qrCodeIv = view.findViewById<AppCompatImageView>(R.id.qr_code_iv)

        val date: Long = System.currentTimeMillis() / 1000
        dateTv2.text = DateUtils.getDayOfMonth(date)
        weekTv.text = DateUtils.getWeekdayShort(date)
        yearMonthTv.text = DateUtils.formatYearMonthSlash(date)

        baikeTitleTv.text = entity.name
        baikeContentTv.text = entity.description
        //二维码
        val mBitmap = BitmapFactory.decodeResource(resources, R.mipmap.ic_launcher_round) //二维码中间部分的图标
        // Encodes the download address as a 400 by 400 QR code with the round launcher icon drawn
        // in its centre.
        val qrCodeBitmap = com.yzq.zxinglibrary.encode.CodeCreator.createQRCode(
            "https://www.signapp.example/download.html",
            400,
            400,
            mBitmap
        )
        qrCodeIv.setImageBitmap(qrCodeBitmap)
        ViewUtils.setRoundCorners(qrCodeIv, 5)

        val callback: WxShareClient.ShareCallback = object : WxShareClient.ShareCallback {
            // Whatever the share result, the card is captured again and saved with a timestamped
            // name, and the toast appears only when a save path came back. Any error is printed
            // and dropped.
            override fun onResult(success: Boolean) {
                try {
                    val bitmap = ViewUtils.captureView(shareImgLayout)
                    val path = ImageFileUtils.saveBitmapWithTimestamp(this@SignDetailActivity, bitmap)
                    if (!TextUtils.isEmpty(path)) {
                        MessageUtils.showToast("图片过大无法分享，已自动保存至相册，请打开微信客户端进行分享")
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        bottomDialog = DialogUtils.createBottomDialog(this, view, true)
        DialogUtils.showSafely(this, bottomDialog)

        // 截图/分享
        view.visibility = View.INVISIBLE
        view.postDelayed({
            // Capture runs only once the card has a non-zero size. If layout has not finished
            // within 500 ms, nothing is shared and the dialog is not dismissed here.
            if (shareImgLayout.measuredWidth > 0 && shareImgLayout.measuredHeight > 0) {
                if (shareToWx) {
                    shareHelper.shareImageToSessionWithCallback(
                        this,
                        ImageFileUtils.saveBitmapDefault(
                            this,
                            ViewUtils.captureView(shareImgLayout)
                        ),
                        ViewUtils.captureView(shareImgLayout),
                        callback
                    )
                } else {
                    shareHelper.shareImageToTimelineWithCallback(
                        this,
                        ImageFileUtils.saveBitmapDefault(
                            this,
                            ViewUtils.captureView(shareImgLayout)
                        ),
                        ViewUtils.captureView(shareImgLayout),
                        callback
                    )
                }
                // The bottom dialog is dismissed right after the share call starts; the callback
                // above may run later.
                DialogUtils.dismissSafely(bottomDialog)
            }
        }, 500)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the native ad if one was loaded; super runs first.
        ad?.destroy()
    }

    /**
     * A static nested class, so it holds the activity explicitly. A click first asks for storage
     * permission, and the share flow runs only in the permission callback.
     */
    private class ShareWxClickListener(
        val activity: SignDetailActivity,
        val entity: SignDataEntity
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            activity.getStoragePermission(ShareWxPermissionCallback(this))
        }
    }

    private class ShareWxPermissionCallback(private val listener: ShareWxClickListener) :
        PermissionCallback {
        /**
         * Records the analytics event and then opens the share dialog for a WeChat chat.
         */
        override fun onPermissionCall() {
            AnalyticsHelper.trackEvent(
                listener.activity,
                "1DC1CC_DJFNC2SaDl",
                "签到-微信分享"
            )
            listener.activity.showShareDialog(listener.entity.entry_data, true)
        }
    }

    /**
     * Works like ShareWxClickListener, but its permission callback leads to the timeline share.
     */
    private class ShareFriendClickListener(
        val activity: SignDetailActivity,
        val entity: SignDataEntity
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            activity.getStoragePermission(ShareFriendPermissionCallback(this))
        }
    }

    private class ShareFriendPermissionCallback(private val listener: ShareFriendClickListener) :
        PermissionCallback {
        /**
         * Passes false, so showShareDialog shares to the timeline rather than a chat.
         */
        override fun onPermissionCall() {
            AnalyticsHelper.trackEvent(
                listener.activity,
                "1DC1CC_DJFN3fSaDl",
                "签到-朋友圈分享"
            )
            listener.activity.showShareDialog(listener.entity.entry_data, false)
        }
    }

    /**
     * 弹窗消失
     */
    private class BaikeDismissListener(private val repository: BaiKeRepository) :
        DialogInterface.OnDismissListener {
        /**
         * Unsubscribes the entry repository so a pending refresh does not update the views of a
         * closed dialog.
         */
        override fun onDismiss(dialog: DialogInterface) {
            repository.unSubscribe()
        }
    }
}
