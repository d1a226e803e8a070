/*
 * Builds a bottom dialog that turns a view into an image and offers WeChat chat, WeChat timeline,
 * Weibo and QQ sharing, saving to the gallery and optionally copying a link.
 * showLongImageShareDialog inflates a long-image layout and loads a GIF or a still image into it.
 * It then passes that layout to showShareDialog as both the shown content and the capture target.
 * Every image action captures the target view when clicked and ignores clicks until the view has
 * been measured. The share buttons then dismiss the dialog and run finishAction; copy and save
 * leave it open.
 */
package com.lib.share

import android.app.Activity
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.NestedScrollView
import cc.shinichi.library.view.helper.SubsamplingScaleImageViewDragClose
import com.lib.base.animation.addClickScale
import com.lib.base.common.AppLauncher
import com.lib.base.common.MessageUtils
import com.lib.base.common.dialog.base.DialogUtils
import com.lib.base.common.image.ImageLoader
import com.lib.base.util.ChannelUtils
import com.lib.base.util.ClipboardUtil
import com.lib.base.util.ViewUtils
import com.lib.share.share.QqShareClient
import com.lib.share.share.WBShareClient
import com.lib.share.share.WxShareClient
import com.dorvirex.data.store.ImageFileUtils

object ShareDialogUtils {
    /**
     * 显示一个可以分享的dialog
     */
    private fun showShareDialog(
        activity: Activity?,
        contentView: View,
        shareTargetView: View,
        url: String?,
        isNeedConfig: Boolean,
        wxShareClient: WxShareClient,
        qqShareClient: QqShareClient,
        wbShareClient: WBShareClient?,
        finishAction: () -> Unit
    ) {
        // A null activity means no dialog is shown and no listeners are set up.
        activity ?: return

        // 图片无法直接分享时，保存至相册并提示
        val shareCallBack = WxShareClient.ShareCallback { isSuccess ->
            try {
                if (!isSuccess) return@ShareCallback
                val imageFilePath = ImageFileUtils.saveBitmapWithTimestamp(
                    activity, ViewUtils.captureViewWithConfig(
                        shareTargetView,
                        isNeedConfig
                    )
                )
                if (!TextUtils.isEmpty(imageFilePath)) {
                    MessageUtils.showToast("图片过大无法分享，已自动保存至相册，请打开微信客户端进行分享")
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // 显示弹窗
        val dialogView = LayoutInflater.from(activity).inflate(R.layout.share_bitmap_dialog, null)
        val shareDialog = DialogUtils.createBottomDialog(activity, dialogView, true)
        // contentView becomes the scroll container's child, so it must not already have a parent
        // or addView throws.
        dialogView.findViewById<NestedScrollView>(R.id.share_content_layout).addView(contentView)

        // 微信分享
        dialogView.findViewById<View>(R.id.share_wx_tv).addClickScale()
        dialogView.findViewById<View>(R.id.share_wx_tv).setOnClickListener(View.OnClickListener {
            // 视图尚未测量时不处理
            if (shareTargetView.measuredWidth <= 0 || shareTargetView.measuredHeight <= 0) {
                return@OnClickListener
            }
            // The view is captured twice here: one bitmap is saved to a file with
            // saveBitmapDefault, and the other is passed directly together with that file path.
            wxShareClient.shareImageToSessionWithCallback(
                activity,
                ImageFileUtils.saveBitmapDefault(
                    activity,
                    ViewUtils.captureViewWithConfig(shareTargetView, isNeedConfig)
                ),
                ViewUtils.captureViewWithConfig(shareTargetView, isNeedConfig),
                shareCallBack
            )
            // Dismiss and finishAction run right after the share call, whatever the later callback
            // reports.
            DialogUtils.dismissSafely(shareDialog)
            finishAction()
        })

        // 微信朋友圈分享
        dialogView.findViewById<View>(R.id.share_friend_tv).addClickScale()
        dialogView.findViewById<View>(R.id.share_friend_tv).setOnClickListener(View.OnClickListener {
            // 视图尚未测量时不处理
            if (shareTargetView.measuredWidth <= 0 || shareTargetView.measuredHeight <= 0) {
                return@OnClickListener
            }
            wxShareClient.shareImageToTimelineWithCallback(
                activity,
                ImageFileUtils.saveBitmapDefault(
                    activity,
                    ViewUtils.captureViewWithConfig(shareTargetView, isNeedConfig)
                ),
                ViewUtils.captureViewWithConfig(shareTargetView, isNeedConfig),
                shareCallBack
            )
            DialogUtils.dismissSafely(shareDialog)
            finishAction()
        })

        // 微博分享
        dialogView.findViewById<View>(R.id.share_weibo_tv).addClickScale()
        dialogView.findViewById<View>(R.id.share_weibo_tv).setOnClickListener(View.OnClickListener {
            // With no Weibo client the button stays visible but does nothing.
            if (wbShareClient == null) return@OnClickListener
            // 视图尚未测量时不处理
            if (shareTargetView.measuredWidth <= 0 || shareTargetView.measuredHeight <= 0) {
                return@OnClickListener
            }
            // Weibo and QQ capture with captureView, which does not take the isNeedConfig flag
            // used by the WeChat and save paths.
            wbShareClient.shareImage(activity, ViewUtils.captureView(shareTargetView))
            DialogUtils.dismissSafely(shareDialog)
            finishAction()
        })

        // QQ分享
        val qq_share_tv = dialogView.findViewById<AppCompatTextView>(R.id.share_qq_tv)
        // The QQ entry is hidden when the channel counts as a review build. Its click handler is
        // still set either way.
        if (AppLauncher.isReviewBuild(ChannelUtils.getChannel(activity))) {
            qq_share_tv.visibility = View.GONE
        } else {
            qq_share_tv.visibility = View.VISIBLE
        }
        dialogView.findViewById<View>(R.id.share_qq_tv).addClickScale()
        dialogView.findViewById<View>(R.id.share_qq_tv).setOnClickListener(View.OnClickListener {
            // 视图尚未测量时不处理
            if (shareTargetView.measuredWidth <= 0 || shareTargetView.measuredHeight <= 0) {
                return@OnClickListener
            }
            // QQ receives a file made by saveBitmapCopy rather than a bitmap.
            qqShareClient.shareImageToQq(
                activity,
                ImageFileUtils.saveBitmapCopy(activity, ViewUtils.captureView(shareTargetView))
            )
            DialogUtils.dismissSafely(shareDialog)
            finishAction()
        })

        // 复制链接
        if (url.isNullOrEmpty()) {
            dialogView.findViewById<View>(R.id.share_copy_link_tv).visibility = View.GONE
        } else {
            val copyLink = dialogView.findViewById<View>(R.id.share_copy_link_tv)
            copyLink.visibility = View.VISIBLE
            copyLink.addClickScale()
            copyLink.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    ClipboardUtil.copyToClipboard(url)
                    MessageUtils.showToast("已成功复制到剪切板")
                }
            })
        }

        // 保存图片
        val saveImg = dialogView.findViewById<View>(R.id.share_save_img_tv)
        // Saving is always offered. It keeps the dialog open and does not call finishAction.
        saveImg.visibility = View.VISIBLE
        saveImg.addClickScale()
        saveImg.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // 视图尚未测量时不处理
                if (shareTargetView.measuredWidth <= 0 || shareTargetView.measuredHeight <= 0) {
                    return
                }
                // The success toast appears only when a non-empty file path comes back.
                if (!ImageFileUtils.saveBitmapWithTimestamp(
                        activity, ViewUtils.captureViewWithConfig(shareTargetView, isNeedConfig)
                    ).isNullOrEmpty()
                ) {
                    MessageUtils.showToast("成功保存至本地相册")
                }
            }
        })

        // Cancel only dismisses the dialog; finishAction is not called.
        dialogView.findViewById<View>(R.id.cancel_tv).setOnClickListener {
            DialogUtils.dismissSafely(shareDialog)
        }

        DialogUtils.showSafely(activity, shareDialog)
    }

    /**
     * 显示长图分享dialog
     */
    fun showLongImageShareDialog(
        activity: Activity?,
        wxShareClient: WxShareClient,
        qqShareClient: QqShareClient,
        wbShareClient: WBShareClient?,
        localUrl: String
    ) {
        // A null activity means no dialog, and the image is never loaded.
        activity ?: return

        // This inflated layout is both what the dialog shows and what every share action captures.
        val contentView = LayoutInflater.from(activity).inflate(R.layout.share_long_image, null)
        val ssiv = contentView.findViewById<SubsamplingScaleImageViewDragClose>(R.id.image_iv)
        val gifImageView = contentView.findViewById<AppCompatImageView>(R.id.gif_iv)
        // The GIF branch is chosen from the localUrl string alone.
        if (cc.shinichi.library.tool.image.ImageUtil.isGifImageWithUrl(localUrl)) {
            ssiv.visibility = View.GONE
            gifImageView.visibility = View.VISIBLE
            ImageLoader.loadDrawable(
                activity,
                localUrl,
                gifImageView,
                object : ImageLoader.DrawableLoadCallback {
                    override fun onSuccess(drawable: Drawable) {
                        val imageWidth = drawable.intrinsicWidth
                        val imageHeight = drawable.intrinsicHeight
                        gifImageView.visibility = View.VISIBLE
                        gifImageView.setImageDrawable(drawable)
                    }

                    // If loading fails the GIF view is hidden while ssiv is already GONE, so the
                    // content area ends up empty.
                    override fun onFailure() {
                        gifImageView.visibility = View.GONE
                    }
                })
        } else {
            ssiv.visibility = View.VISIBLE
            gifImageView.visibility = View.GONE
            // Zoom is off, so the still image is shown at its default scale while it is captured.
            ssiv.setZoomEnabled(false)
            ssiv.setImage(cc.shinichi.library.view.helper.ImageSource.uri(localUrl))
        }

        // Passing url null hides copy-link, and isNeedConfig false applies to every capture; the
        // empty lambda means sharing only closes the dialog.
        showShareDialog(
            activity,
            contentView,
            contentView,
            null,
            false,
            wxShareClient,
            qqShareClient,
            wbShareClient
        ) {}
    }
}
