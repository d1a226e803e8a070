/*
 * Builds a medal card from intent extras and sends a snapshot of it to a share target or to the
 * gallery. setupImmersive sets the layout and binds the views. It then fills in the medal icon,
 * name, avatar, nickname and a highlighted description, draws a QR code, and attaches one click
 * listener per target. Each share listener first checks that the card layout has been measured. It
 * then captures the layout with ViewUtils.captureView, passes the bitmap or a saved file to the
 * matching client, and closes the activity. If the intent or its extras are absent, the activity
 * finishes before any share client or listener is set up.
 */
package com.dorvirex.author.ui.medal.share

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.lib.base.base.n.ImmersiveHelper
import com.lib.base.base.toolbar.ToolbarActivity
import com.lib.base.base.toolbar.ToolbarHelper
import com.lib.base.common.AppLauncher
import com.lib.base.common.MessageUtils
import com.lib.base.common.image.ImageLoader
import com.lib.base.util.ChannelUtils
import com.lib.base.util.ViewUtils
import com.lib.base.view.CircleImageView
import com.lib.share.share.QqShareClient
import com.lib.share.share.WBShareClient
import com.lib.share.share.WxShareClient
import com.dorvirex.author.R
import com.dorvirex.data.store.ImageFileUtils
import com.yzq.zxinglibrary.encode.CodeCreator

class MedalDetailShareActivity : ToolbarActivity() {

    private lateinit var currentMedalIv: AppCompatImageView
    private lateinit var currentMedalTv: AppCompatTextView
    private lateinit var avatarIv: CircleImageView
    private lateinit var nikeTv: AppCompatTextView
    private lateinit var medalDescribeTv: AppCompatTextView
    /**
     * Nullable because it is created only after the extras check passes; the Weibo listener does
     * nothing while it is null.
     */
    private var shareClient: WBShareClient? = null
    private val qqShare: QqShareClient = QqShareClient()
    private val wxShare: WxShareClient = WxShareClient()

    // MARK: - Override Methods
    override fun setupImmersive(savedInstanceState: Bundle?, viewControl: ImmersiveHelper) {
        // The layout has to be set first, because the findViewById calls below look up views
        // inside it.
        viewControl.setLayoutRes(R.layout.module_author_medal_share)

        currentMedalIv = findViewById(R.id.current_medal_iv)
        currentMedalTv = findViewById(R.id.current_medal_tv)
        avatarIv = findViewById(R.id.avatar_iv)
        nikeTv = findViewById(R.id.nike_tv)
        medalDescribeTv = findViewById(R.id.medal_describe_tv)

        // 页面数据填充
        if (intent == null) {
            finish()
            return
        }
        intent.let {
            if (it.extras == null) {
                finish()
                return
            } else {
                val iconUrl = it.extras?.getString("medal_icon_url")
                ImageLoader.loadDefault(this@MedalDetailShareActivity, iconUrl, currentMedalIv)
                currentMedalTv.text = it.extras?.getString("medal_name")
                // Bundle.getInt yields 0 when the key is absent, and passing 0 as the end drawable
                // leaves the name with no drawable.
                val levelIcon = it.extras?.getInt("medal_level_icon")
                levelIcon?.let { i ->
                    currentMedalTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, i, 0)
                }
                val avatarUrl = it.extras?.getString("user_avatar")
                ImageLoader.loadAvatar(this@MedalDetailShareActivity, avatarUrl, avatarIv)
                val nike = it.extras?.getString("user_nike") ?: ""
                nikeTv.text = nike
                medalDescribeTv.text = "[${nike}]${it.extras?.getString("describe")}"
                val describe = "[${nike}]${it.extras?.getString("describe")}"
                // The color span covers only the bracketed nickname. With nickname abc, the text
                // starts with [abc], so the span runs from 0 to 5 and the description after it
                // keeps the default color.
                val ssb = SpannableStringBuilder(describe)
                ssb.setSpan(
                    ForegroundColorSpan(resources.getColor(R.color.lib_base_app_002FA1)),
                    0,
                    "[$nike]".length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                medalDescribeTv.text = ssb

                // Generates a 400 by 400 QR code bitmap, with the decoded launcher icon passed as
                // the logo argument.
                val bitmap: Bitmap = CodeCreator.createQRCode(
                    "https://www.app.example/download.html",
                    400,
                    400,
                    BitmapFactory.decodeResource(
                        resources,
                        R.mipmap.ic_launcher_round
                    )
                )
                findViewById<AppCompatImageView>(R.id.qr_code_iv).setImageBitmap(bitmap)
                ViewUtils.setRoundCorners(findViewById<AppCompatImageView>(R.id.qr_code_iv), 5)
            }
        }

        shareClient = WBShareClient(this@MedalDetailShareActivity)

        // 分享相关
        val shareImgLayout: View = findViewById(R.id.share_img_layout)
        // Both WeChat buttons use this callback. onResult does not read shareResult; it captures
        // the layout again and saves it under a timestamped name. It shows the toast only when a
        // non-empty path comes back, and any exception is printed and swallowed.
        val shareCallback = object : WxShareClient.ShareCallback {
            override fun onResult(shareResult: Boolean) {
                try {
                    val filePath = ImageFileUtils.saveBitmapWithTimestamp(this@MedalDetailShareActivity, ViewUtils.captureView(shareImgLayout))
                    if (!TextUtils.isEmpty(filePath)) {
                        MessageUtils.showToast("图片过大无法分享，已自动保存至相册，请打开微信客户端进行分享")
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        findViewById<View>(R.id.share_wx_tv).setOnClickListener {
            // A zero measured size means the layout has not been laid out yet, so the click does
            // nothing instead of capturing it.
            if (shareImgLayout.measuredWidth <= 0 || shareImgLayout.measuredHeight <= 0) {
                return@setOnClickListener
            }
            // The capture goes to the client twice, once saved as a file through saveBitmapDefault
            // and once as the bitmap itself. finish runs as soon as this call returns.
            wxShare.shareImageToSessionWithCallback(this@MedalDetailShareActivity, ImageFileUtils.saveBitmapDefault(this@MedalDetailShareActivity, ViewUtils.captureView(shareImgLayout)), ViewUtils.captureView(shareImgLayout), shareCallback)
            finish()
        }
        findViewById<View>(R.id.share_friend_tv).setOnClickListener {
            if (shareImgLayout.measuredWidth <= 0 || shareImgLayout.measuredHeight <= 0) {
                return@setOnClickListener
            }
            // Works like the session share, except the image is sent to the timeline.
            wxShare.shareImageToTimelineWithCallback(this@MedalDetailShareActivity, ImageFileUtils.saveBitmapDefault(this@MedalDetailShareActivity, ViewUtils.captureView(shareImgLayout)), ViewUtils.captureView(shareImgLayout), shareCallback)
            finish()
        }
        findViewById<View>(R.id.share_weibo_tv).setOnClickListener {
            if (shareClient == null) {
                return@setOnClickListener
            }
            if (shareImgLayout.measuredWidth <= 0 || shareImgLayout.measuredHeight <= 0) {
                return@setOnClickListener
            }
            shareClient?.shareImage(this@MedalDetailShareActivity, ViewUtils.captureView(shareImgLayout))
            finish()
        }
        val shareQqTv = findViewById<AppCompatTextView>(R.id.share_qq_tv)
        // The QQ button is hidden when the channel check in AppLauncher returns true for the
        // current channel. Its click listener is still attached below.
        if (AppLauncher.isReviewBuild(ChannelUtils.getChannel(this@MedalDetailShareActivity))) {
            shareQqTv.visibility = View.GONE
        } else {
            shareQqTv.visibility = View.VISIBLE
        }
        findViewById<View>(R.id.share_qq_tv).setOnClickListener {
            if (shareImgLayout.measuredWidth <= 0 || shareImgLayout.measuredHeight <= 0) {
                return@setOnClickListener
            }
            // QQ receives only a file produced by saveBitmapCopy, not the bitmap.
            qqShare.shareImageToQq(this@MedalDetailShareActivity, ImageFileUtils.saveBitmapCopy(this@MedalDetailShareActivity, ViewUtils.captureView(shareImgLayout)))
            finish()
        }
        val shareSaveImgTv = findViewById<View>(R.id.share_save_img_tv)
        shareSaveImgTv.visibility = View.VISIBLE
        findViewById<View>(R.id.share_save_img_tv).setOnClickListener {
            if (shareImgLayout.measuredWidth <= 0 || shareImgLayout.measuredHeight <= 0) {
                return@setOnClickListener
            }
            // The toast depends only on a non-empty returned path, and the activity closes whether
            // or not saving succeeded.
            val filePath = ImageFileUtils.saveBitmapWithTimestamp(this@MedalDetailShareActivity, ViewUtils.captureView(shareImgLayout))
            if (!TextUtils.isEmpty(filePath)) {
                MessageUtils.showToast("成功保存至本地相册")
            }
            finish()
        }
        // Cancel closes the activity without capturing or saving anything.
        findViewById<View>(R.id.cancel_tv).setOnClickListener { finish() }
    }

    /**
     * Sets the toolbar title to the Chinese text for medal sharing.
     */
    override fun initToolbar(toolbarHelper: ToolbarHelper) {
        toolbarHelper.setTitle("勋章分享")
    }
}
