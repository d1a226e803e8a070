/*
 * Builds and shows the bottom share sheet: share hides rootView and passes it as the content view
 * to showShareDialog, which inflates a layout, wires each option to its listener and shows the
 * dialog. Each listener captures shareView again when tapped, so the shared image reflects the
 * view at that moment rather than the preview. One SaveImageShareCallback instance is shared by
 * both WeChat listeners, and the optional callback receives a per-platform tag.
 */
package com.lib.share

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.NestedScrollView
import com.lib.base.common.AppLauncher
import com.lib.base.common.dialog.base.DialogUtils
import com.lib.base.util.ChannelUtils
import com.lib.base.util.ViewUtils
import com.lib.share.share.QqShareClient
import com.lib.share.share.WBShareClient
import com.lib.share.share.WxShareClient

object ShareHelper {
    fun share(
        context: Activity,
        rootView: View,
        shareView: View,
        visible: Boolean,
        mQQShareClient: QqShareClient,
        mWxShareClient: WxShareClient,
        client: WBShareClient?,
        callback: ((String) -> Unit)? = null
    ) {
        // The view is hidden first; the visible flag passed on then decides whether it is shown
        // again once placed inside the sheet.
        rootView.visibility = View.INVISIBLE
        showShareDialog(context, rootView, shareView, visible, mQQShareClient, mWxShareClient, client, callback)
    }

    fun showShareDialog(
        context: Activity,
        shareBitmap: View?,
        shareView: View,
        visible: Boolean,
        mQQShareClient: QqShareClient,
        mWxShareClient: WxShareClient,
        client: WBShareClient?,
        callback: ((String) -> Unit)? = null
    ) {
        val shareCallback = SaveImageShareCallback(context, shareView)
        val view: View

        // A non-null view is embedded inside a scroll container; with null, a static bitmap
        // preview of shareView is shown instead, filled only when visible is true.
        if (shareBitmap != null) {
            view = LayoutInflater.from(context).inflate(R.layout.share_bitmap_dialog, null)
            val shareLayout = view.findViewById<NestedScrollView>(R.id.share_content_layout)
            shareLayout.addView(shareBitmap)
            if (visible) {
                shareBitmap.visibility = View.VISIBLE
            } else {
                shareBitmap.visibility = View.INVISIBLE
            }
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.bitmap_share_dialog, null)
            val shareImageView = view.findViewById<AppCompatImageView>(R.id.share_iv)
            if (visible) {
                shareImageView.setImageBitmap(ViewUtils.captureView(shareView))
            }
        }

        val shareDialog = DialogUtils.createBottomDialog(context, view, true)
        view.findViewById<View>(R.id.share_wx_tv).setOnClickListener(
            WeChatClickListener(
                mWxShareClient,
                context,
                shareView,
                shareCallback,
                shareDialog,
                callback
            )
        )
        view.findViewById<View>(R.id.share_friend_tv).setOnClickListener(
            WxTimelineClickListener(
                mWxShareClient,
                context,
                shareView,
                shareCallback,
                shareDialog,
                callback
            )
        )
        // The Weibo listener accepts a null client and then ignores taps, leaving the sheet open.
        view.findViewById<View>(R.id.share_weibo_tv)
            .setOnClickListener(WeiboClickListener(client, context, shareView, shareDialog, callback))
        val qqTv = view.findViewById<AppCompatTextView>(R.id.share_qq_tv)
        // The channel is resolved for each call, and AppLauncher decides per channel whether this
        // is a review build, in which case the QQ option is hidden.
        val currentChannel = ChannelUtils.getChannel(context)
        if (AppLauncher.instance.isReviewBuild(currentChannel)) {
            qqTv.visibility = View.GONE
        } else {
            qqTv.visibility = View.VISIBLE
        }
        // The listener is attached even when the QQ option is gone, so behaviour differs only by
        // visibility.
        view.findViewById<View>(R.id.share_qq_tv).setOnClickListener(
            QqClickListener(
                mQQShareClient,
                context,
                shareView,
                shareDialog,
                callback,
            )
        )
        val saveTv = view.findViewById<View>(R.id.share_save_img_tv)
        // The save option is made visible here whatever the layout declares.
        saveTv.visibility = View.VISIBLE
        saveTv.setOnClickListener(SaveImageClickListener(context, shareView, shareDialog))
        view.findViewById<View>(R.id.cancel_tv).setOnClickListener(CancelClickListener(shareDialog))
        DialogUtils.showSafely(context, shareDialog)
    }

}
