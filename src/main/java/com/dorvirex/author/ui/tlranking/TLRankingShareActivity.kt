/*
 * Builds a shareable ranking card. The activity binds its views and asks the presenter to load the
 * ranking, and the presenter answers through showRanking. showRanking sets the period label and
 * hint from intent extras, adds one row per entity and a QR code, and wires the share buttons.
 * Each share or save action runs only after storage permission is granted. It captures
 * mShareImgLayout as a bitmap and passes that bitmap, or a file saved from it, to the WeChat,
 * Weibo or QQ client or to the album. The content stays hidden from setup until data arrives.
 */
package com.dorvirex.author.ui.tlranking

import android.graphics.BitmapFactory
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.lib.base.base.PermissionCallback
import com.lib.base.base.mvp.BaseMvpActivity
import com.lib.base.base.n.ImmersiveHelper
import com.lib.base.common.AppLauncher
import com.lib.base.common.MessageUtils
import com.lib.base.common.image.ImageLoader
import com.lib.base.util.ChannelUtils
import com.lib.base.util.ViewUtils
import com.lib.share.share.WBShareClient
import com.lib.share.share.QqShareClient
import com.lib.share.share.WxShareClient
import com.dorvirex.api.module.author.entity.TLRankingEntity
import com.dorvirex.author.R
import com.dorvirex.author.presenter.TLRankingSharePresenter
import com.dorvirex.data.WebUrls
import com.dorvirex.data.store.ImageFileUtils
import com.yzq.zxinglibrary.encode.CodeCreator
import java.util.Calendar

/**
 * 陀螺号排行榜分享页
 */
@Route(path = "/author/TLRankingShareActivity")
class TLRankingShareActivity : BaseMvpActivity<TLRankingView, TLRankingPresenter>(), TLRankingView {

    /**
     * These lateinit views are bound in setupImmersive, so reading any of them before that call
     * throws.
     */
    private lateinit var mContentLayout: LinearLayout
    /**
     * This is the region captured as the share image. Its measured size gates every share and save
     * button.
     */
    private lateinit var mShareImgLayout: LinearLayout
    private lateinit var mRankDateTv: AppCompatTextView
    private lateinit var mShareListLayout: LinearLayout
    private lateinit var mRankHintTv: AppCompatTextView
    private lateinit var mQrCodeIv: AppCompatImageView

    override fun createPresenter(): TLRankingPresenter {
        return TLRankingSharePresenter()
    }

    /**
     * Created in setupImmersive. The Weibo button does nothing while it is still null.
     */
    private var weiboShareClient: WBShareClient? = null
    private val qqShareHelper = QqShareClient()
    private val wxShareHelper = WxShareClient()


    /**
     * Reads the "rankTime" extra as the period label. It returns an empty string when the intent,
     * the extras or the key is missing, and initView then falls back to a computed label.
     */
    override fun getRankingTitle(): String {
        if (intent != null && intent.extras != null) {
            val bundle = intent.extras
            val category = bundle?.getString("rankTime")
            if (category != null) {
                return category
            }
        }
        return ""
    }

    /**
     * Reads the "rankType" extra, which selects the hint text and the unit suffix. A missing extra
     * gives an empty string, which lands in the else branches of both.
     */
    override fun getCategory(): String {
        if (intent != null && intent.extras != null) {
            val bundle = intent.extras
            val category = bundle?.getString("rankType")
            if (category != null) {
                return category
            }
        }
        return ""
    }

    private fun getRankUnit(): String {
        when (getCategory()) {
            "popularity" -> return ""
            "vitality" -> return ""
            "total" -> return ""
            else -> return ""
        }
    }

    /**
     * Clears old rows first, so calling this again replaces the list instead of appending to it.
     * Afterwards it regenerates the QR code.
     */
    private fun fillShareList(rankEntityList: List<TLRankingEntity>) {
        mShareListLayout.removeAllViews()
        for (i in rankEntityList.indices) {
            val data = rankEntityList[i]
            val view = LayoutInflater.from(this).inflate(R.layout.module_author_ranking_share_item, null)
            // Indices 0 to 2 show medal drawables and hide the number text. Later rows show the
            // 1-based rank, so index 3 displays "4".
            when (i) {
                0 -> {
                    view.findViewById<AppCompatImageView>(R.id.rank_iv).visibility = View.VISIBLE
                    view.findViewById<AppCompatTextView>(R.id.rank_tv).visibility = View.GONE
                    view.findViewById<AppCompatImageView>(R.id.rank_iv).setImageResource(R.drawable.ic_tl_ranking_1)
                }
                1 -> {
                    view.findViewById<AppCompatImageView>(R.id.rank_iv).visibility = View.VISIBLE
                    view.findViewById<AppCompatTextView>(R.id.rank_tv).visibility = View.GONE
                    view.findViewById<AppCompatImageView>(R.id.rank_iv).setImageResource(R.drawable.ic_tl_ranking_2)
                }
                2 -> {
                    view.findViewById<AppCompatImageView>(R.id.rank_iv).visibility = View.VISIBLE
                    view.findViewById<AppCompatTextView>(R.id.rank_tv).visibility = View.GONE
                    view.findViewById<AppCompatImageView>(R.id.rank_iv).setImageResource(R.drawable.ic_tl_ranking_3)
                }
                else -> {
                    view.findViewById<AppCompatImageView>(R.id.rank_iv).visibility = View.GONE
                    view.findViewById<AppCompatTextView>(R.id.rank_tv).visibility = View.VISIBLE
                    view.findViewById<AppCompatTextView>(R.id.rank_tv).text = (i + 1).toString()
                }
            }
            // Avatar, name, intro and grades are copied from the entity into this row unchanged.
            ImageLoader.loadAvatar(this, data.avatar, view.findViewById(R.id.avatar_iv))
            view.findViewById<AppCompatTextView>(R.id.name_tv).text = data.user_name
            view.findViewById<AppCompatTextView>(R.id.intro_tv).text = data.intro
            view.findViewById<AppCompatTextView>(R.id.grades_tv).text = data.grades

            mShareListLayout.addView(view)
        }

        // 二维码
        val logo = BitmapFactory.decodeResource(resources, R.mipmap.ic_launcher_round)
        // Encodes the mobile host URL into a 400x400 QR bitmap, with the round launcher icon
        // decoded above as its centre logo.
        val qrCodeBitmap = CodeCreator.createQRCode(
                WebUrls.mobileHost + "", 400, 400, logo)
        mQrCodeIv.setImageBitmap(qrCodeBitmap)
        // Rounds the QR image corners so it matches the card when captured.
        ViewUtils.setRoundCorners(mQrCodeIv, 5)
    }

    private fun setWindowBackground() {
        findViewById<View>(android.R.id.content).setBackgroundColor(resources.getColor(R.color.lib_base_transport))
    }

    /**
     * Only the three known categories get hint text. Any other value, including the empty
     * fallback, hides the hint view.
     */
    private fun showRankHint() {
        when (getCategory()) {
            "popularity" -> mRankHintTv.text = "基于陀螺号的文章阅读量、热点契合度、\n转发数、收藏数等维度综合得出。"
            "vitality" -> mRankHintTv.text = "基于30天内新入驻陀螺号的文章发布数、\n发布频率等维度综合得出。"
            "total" -> mRankHintTv.text = "综合了陀螺号的图文数据、内容质量、互动数据等核心指标，\n基于原始数据通过计算公式推导而来。\n（质量指数*40%+人气指数*35%+活跃指数*25%）\n榜单仅计算图文内容数据，不包含陀螺问答数据。"
            else -> mRankHintTv.visibility = View.GONE
        }
    }

    /**
     * Reveals the content that setupImmersive hid, then sets the date label and the hint.
     */
    private fun initView() {
        mContentLayout.visibility = View.VISIBLE
        val calendar = Calendar.getInstance()
        val year = calendar.get(Calendar.YEAR)
        // Calendar.MONTH is zero-based, so this value already equals the previous month's 1-based
        // number.
        val month = calendar.get(Calendar.MONTH)
        // When no title was passed, the label falls back to the previous month.
        if (getRankingTitle().isEmpty()) {
            // 特殊情况，rankingTitle为空的时候，就显示上个月
            if (month == Calendar.JANUARY) {
                // 1月份就显示去年
                mRankDateTv.text = (year - 1).toString() + "" + getRankUnit()
            } else {
                // For example, in March MONTH is 2, so the label reads "<year>.02期". In December
                // MONTH is 11, so no padding is added and it reads "<year>.11期".
                mRankDateTv.text = (if (month < 10) {
                    year.toString() + "." + "0" + month.toString()
                } else {
                    year.toString() + "." + month.toString()
                }) + "期" + getRankUnit()
            }
        } else {
            // A title that was passed in is shown as given, with the unit appended.
            mRankDateTv.text = getRankingTitle() + "" + getRankUnit()
        }
        showRankHint()
    }

    override fun isSlidrEnabled(): Boolean {
        return false
    }

    /**
     * The layout must be set before the findViewById calls below can resolve any view.
     */
    override fun setupImmersive(savedInstanceState: Bundle?, viewControl: ImmersiveHelper) {
        viewControl.setImmersiveOnly(true)
        viewControl.setLayoutRes(R.layout.module_author_activity_ranking_share)

        setWindowBackground()

        mContentLayout = findViewById(R.id.content_layout)
        mShareImgLayout = findViewById(R.id.share_img_layout)
        mRankDateTv = findViewById(R.id.rank_date_tv)
        mShareListLayout = findViewById(R.id.share_list_layout)
        mRankHintTv = findViewById(R.id.rank_hint_tv)
        mQrCodeIv = findViewById(R.id.qr_code_iv)

        // Kept hidden until showRanking supplies data, so an empty card is never shown.
        mContentLayout.visibility = View.GONE

        weiboShareClient = WBShareClient(this)

        // Called last, so every lateinit view is already bound by the time the presenter reaches
        // showRanking.
        mPresenter.loadRanking()
    }

    /**
     * Each call re-registers all the click listeners below and rebuilds the list.
     */
    override fun showRanking(data: List<TLRankingEntity>) {
        initView()
        fillShareList(data)

        // Passed to both WeChat shares. When invoked, it saves a timestamped copy of the card and
        // tells the user to share it from WeChat. Exceptions are printed rather than rethrown.
        val shareCallback = WxShareClient.ShareCallback {
            try {
                if (!TextUtils.isEmpty(ImageFileUtils.saveBitmapWithTimestamp(activity, ViewUtils.captureView(mShareImgLayout)))) {
                    MessageUtils.showToast("图片过大无法分享，已自动保存至相册，请打开微信客户端进行分享")
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        findViewById<View>(R.id.share_wx_tv).setOnClickListener {
            // A width or height of zero means the card has not been laid out yet, so the click is
            // ignored.
            if (!(mShareImgLayout.measuredWidth <= 0 || mShareImgLayout.measuredHeight <= 0)) {
                // 需要存储权限
                getStoragePermission(object : PermissionCallback {
                    override fun onPermissionCall() {
                        // Captures the card twice: one bitmap is saved to a file whose result is
                        // passed first, and the other is passed directly alongside the callback.
                        wxShareHelper.shareImageToSessionWithCallback(this@TLRankingShareActivity, ImageFileUtils.saveBitmapDefault(this@TLRankingShareActivity, ViewUtils.captureView(mShareImgLayout)), ViewUtils.captureView(mShareImgLayout), shareCallback)
                    }
                })
            }
        }

        findViewById<View>(R.id.share_friend_tv).setOnClickListener {
            if (!(mShareImgLayout.measuredWidth <= 0 || mShareImgLayout.measuredHeight <= 0)) {
                // 需要存储权限
                getStoragePermission(object : PermissionCallback {
                    override fun onPermissionCall() {
                        // Same flow as the chat share, but it targets the WeChat timeline.
                        wxShareHelper.shareImageToTimelineWithCallback(this@TLRankingShareActivity, ImageFileUtils.saveBitmapDefault(this@TLRankingShareActivity, ViewUtils.captureView(mShareImgLayout)), ViewUtils.captureView(mShareImgLayout), shareCallback)
                    }
                })
            }
        }

        findViewById<View>(R.id.share_weibo_tv).setOnClickListener {
            if (weiboShareClient == null) {
                return@setOnClickListener
            }
            if (!(mShareImgLayout.measuredWidth <= 0 || mShareImgLayout.measuredHeight <= 0)) {
                // 需要存储权限
                getStoragePermission(object : PermissionCallback {
                    override fun onPermissionCall() {
                        // Weibo gets only the captured bitmap. No file is saved first.
                        weiboShareClient?.shareImage(this@TLRankingShareActivity, ViewUtils.captureView(mShareImgLayout))
                    }
                })
            }
        }

        val shareQQTv = findViewById<AppCompatTextView>(R.id.share_qq_tv)
        // The QQ entry is hidden when the channel reported by ChannelUtils counts as a review
        // build, and shown otherwise.
        if (AppLauncher.isReviewBuild(ChannelUtils.getChannel(this))) shareQQTv.visibility = View.GONE else shareQQTv.visibility = View.VISIBLE

        findViewById<View>(R.id.share_qq_tv).setOnClickListener {
            if (!(mShareImgLayout.measuredWidth <= 0 || mShareImgLayout.measuredHeight <= 0)) {
                // 需要存储权限
                getStoragePermission(object : PermissionCallback {
                    override fun onPermissionCall() {
                        // QQ receives the result of saveBitmapCopy rather than a bitmap.
                        qqShareHelper.shareImageToQq(this@TLRankingShareActivity, ImageFileUtils.saveBitmapCopy(this@TLRankingShareActivity, ViewUtils.captureView(mShareImgLayout)))
                    }
                })
            }
        }

        val saveImgTv = findViewById<View>(R.id.share_save_img_tv)
        // Made visible explicitly, whatever its visibility in the layout.
        saveImgTv.visibility = View.VISIBLE
        findViewById<View>(R.id.share_save_img_tv).setOnClickListener {
            if (!(mShareImgLayout.measuredWidth <= 0 || mShareImgLayout.measuredHeight <= 0)) {
                // 需要存储权限
                getStoragePermission(object : PermissionCallback {
                    override fun onPermissionCall() {
                        // The success toast appears only when the save returns a non-empty result.
                        // Otherwise the user gets no message.
                        if (!TextUtils.isEmpty(ImageFileUtils.saveBitmapWithTimestamp(activity, ViewUtils.captureView(mShareImgLayout)))) {
                            MessageUtils.showToast("成功保存至本地相册")
                        }
                    }
                })
            }
        }

        // Cancel simply closes the activity without sharing anything.
        findViewById<View>(R.id.cancel_tv).setOnClickListener { finish() }
    }

}
