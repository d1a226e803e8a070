/*
 * Shows the content screen for one label. It hosts a fragment got through ARouter and passes it
 * the label id, then puts a share icon in the toolbar. The icon opens a bottom sheet of share
 * targets, but only once the storage permission callback fires. The label id and display name are
 * read from intent extras each time they are used. The sheet is rebuilt on every tap, and each
 * target sends the same tag URL and a title built from the label name and the app name.
 */
package com.dorvirex.information.ui.label

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.FragmentUtils
import com.blankj.utilcode.util.AppUtils
import com.lib.base.base.PermissionCallback
import com.lib.base.base.n.ImmersiveHelper
import com.lib.base.base.toolbar.ToolbarActivity
import com.lib.base.base.toolbar.ToolbarHelper
import com.lib.base.common.AppLauncher
import com.lib.base.common.MessageUtils
import com.lib.base.common.dialog.BottomDialog
import com.lib.base.common.dialog.base.DialogUtils
import com.lib.base.util.ChannelUtils
import com.lib.base.util.ClipboardUtil
import com.lib.share.share.QqShareClient
import com.lib.share.share.WBShareClient
import com.lib.share.share.WxShareClient
import com.dorvirex.data.WebUrls
import com.dorvirex.information.R

@Route(path = "/info/LabelListActivity")
class LabelListActivity : ToolbarActivity() {

    private val qqShareHelper: QqShareClient = QqShareClient()
    private val wechatShareHelper: WxShareClient = WxShareClient()
    private var weiboShareClient: WBShareClient? = null

    private var shareDialog: BottomDialog? = null
    override fun setupImmersive(bundle: Bundle?, viewControl: ImmersiveHelper) {
        viewControl.setLayoutRes(R.layout.lib_base_fragment_container)
        // If the route gives back null, a plain Fragment is used instead, so the add below always
        // has a fragment to place in the container.
        val fragment = (ARouter.getInstance().build("/info/CommonFragment").navigation()
                ?: Fragment()) as Fragment
        val bundle1 = Bundle()
        bundle1.putString("label_id", labelId)
        fragment.arguments = bundle1
        FragmentUtils.add(supportFragmentManager, fragment, R.id.fragment_container)
        // The Weibo client is built here from the activity, so it stays null until setupImmersive
        // runs. That is why the Weibo click below uses a safe call.
        weiboShareClient = WBShareClient(this)
    }

    override fun initToolbar(toolbarHelper: ToolbarHelper) {
        val shareIcon = AppCompatImageView(this)
        shareIcon.setImageResource(R.drawable.ic_share)
        shareIcon.setOnClickListener {
            getStoragePermission(object : PermissionCallback {
                override fun onPermissionCall() {
                    showShareDialog()
                }
            })
        }
        toolbarHelper.setTitle(name)
        toolbarHelper.addRightIcon(shareIcon)
    }

    private fun showShareDialog() {
        // Any earlier sheet is dismissed and dropped before a new one is built, so repeated taps
        // never stack two dialogs.
        if (shareDialog != null) {
            DialogUtils.dismissSafely(shareDialog)
            shareDialog = null
        }
        // For example, with name "Tech" the title becomes "Tech相关新闻_" followed by the app's name.
        val shareTitle = name + "相关新闻_" + AppUtils.getAppName()

        val dialogView = layoutInflater.inflate(R.layout.app_common_share_dialog, null)
        dialogView.findViewById<View>(R.id.share_wx_tv).setOnClickListener { v: View? ->
            wechatShareHelper.shareLinkToSession(this, WebUrls.tagUrl(labelId), shareTitle,"www.news-portal.example","")
        }
        dialogView.findViewById<View>(R.id.share_friend_tv).setOnClickListener { v: View? ->
            wechatShareHelper.shareLinkToTimeline(this, WebUrls.tagUrl(labelId), shareTitle,"www.news-portal.example","")
        }
        dialogView.findViewById<View>(R.id.share_weibo_tv).setOnClickListener { v: View? ->
            weiboShareClient?.shareWebpage(this, WebUrls.tagUrl(labelId), shareTitle,"www.news-portal.example","")
        }
        val qqShareTv = dialogView.findViewById<TextView>(R.id.share_qq_tv)
        // QQ sharing is hidden on the channels flagged for this app build
        if (AppLauncher.isReviewBuild(ChannelUtils.getChannel(this))) {
            qqShareTv.visibility = View.GONE
        } else {
            qqShareTv.visibility = View.VISIBLE
        }
        qqShareTv.setOnClickListener { v: View? ->
            qqShareHelper.shareWebpageToQq(
                    this,
                    com.dorvirex.data.WebUrls.tagUrl(labelId),
                    shareTitle,"www.news-portal.example",
                    ""
            )
        }
        val copyIv = dialogView.findViewById<View>(R.id.share_copy_link_tv)
        copyIv.visibility = View.VISIBLE
        copyIv.setOnClickListener { v: View? ->
            ClipboardUtil.copy(WebUrls.tagUrl(labelId))
            MessageUtils.showToast("已成功复制到剪切板")
        }
        dialogView.findViewById<View>(R.id.cancel_tv).setOnClickListener { v: View? ->
            DialogUtils.dismissSafely(shareDialog)
        }
        // The dialog is stored in shareDialog before it is shown. This lets the cancel button and
        // the next call to showShareDialog dismiss this same instance.
        shareDialog = DialogUtils.createBottomDialog(this, dialogView, true)
        DialogUtils.showSafely(this, shareDialog)
    }

    /**
     * Both getters call getExtraOrDefault on every access, with an empty string as the fallback.
     * The fragment argument, the toolbar title and the share URLs all take these values as they
     * are.
     */
    private val name: String
        get() = getExtraOrDefault("name", "")
    private val labelId: String
        get() = getExtraOrDefault("label_id", "")
}
