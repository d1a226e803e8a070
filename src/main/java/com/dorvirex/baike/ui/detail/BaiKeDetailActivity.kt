/*
 * Shows one encyclopedia entry and lets the user share it to WeChat. setupImmersive sets the
 * layout, binds the name and description views, shows loading and asks the presenter for the entry
 * named by the "name" extra. showDetail, the BaikeDetailView callback, fills the page, adds share
 * buttons and embeds a search-result fragment keyed by the same name. Friend sharing sends a
 * mini-program card directly. Timeline sharing needs a logged-in user: it renders a card in a
 * bottom dialog, captures it after a delay and shares it as an image. Two dialog fields hold the
 * open dialogs so that reopening one first dismisses the old one.
 */
package com.dorvirex.baike.ui.detail

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.FragmentUtils
import com.lib.base.base.PermissionCallback
import com.lib.base.base.mvp.ToolbarMvpActivity
import com.lib.base.base.n.ImmersiveHelper
import com.lib.base.base.toolbar.ToolbarHelper
import com.lib.base.common.MessageUtils
import com.lib.base.common.dialog.BottomDialog
import com.lib.base.common.dialog.base.DialogUtils
import com.lib.base.common.image.ImageLoader
import com.lib.base.util.DateUtils
import com.lib.base.util.ViewUtils
import com.lib.base.view.CircleImageView
import com.lib.share.share.WxShareClient
import com.dorvirex.api.module.baike.entity.BaikeDetailResponse
import com.dorvirex.baike.R
import com.dorvirex.baike.presenter.BaiKeDetailPresenter
import com.dorvirex.data.store.ImageFileUtils
import com.dorvirex.data.store.UserSession

/**
 * 百科详情页
 */
@Route(path = "/baike/BaiKeDetailActivity")
class BaiKeDetailActivity :
    ToolbarMvpActivity<BaikeDetailView,
            BaikeDetailPresenter>(), BaikeDetailView {

    /**
     * Bound in setupImmersive. showDetail writes to these views, so it must not run before that
     * binding.
     */
    private lateinit var mNameTv: AppCompatTextView

    private lateinit var mDescribeTv: AppCompatTextView

    /**
     * Holds the dialog with the share options so that a repeated showWxShareDialog dismisses it
     * before building a new one.
     */
    private var wxShareDialog: BottomDialog? = null

    /**
     * Holds the share-card dialog. The delayed capture task dismisses it after a successful share
     * attempt.
     */
    private var imgShareDialog: BottomDialog? = null

    private val shareHelper = WxShareClient()

    private fun showWxShareDialog(entity: BaikeDetailResponse) {
        // 先关闭旧有弹窗
        wxShareDialog?.let {
            DialogUtils.dismissSafely(it)
            wxShareDialog = null
        }
        // 显示微信分享UI
        val wxShareUI =
            layoutInflater.inflate(R.layout.module_baike_share_dialog, null)
        // This option shares without a login check, unlike the timeline option.
        wxShareUI.findViewById<View>(R.id.share_wx_tv).setOnClickListener {
            // 1.分享到朋友
            shareHelper.shareDetailMiniProgram(
                this@BaiKeDetailActivity,
                entity.name, "向你科普：${entity.name}", entity.description
            )
        }
        // The options dialog stays open while the card dialog is shown on top of it.
        wxShareUI.findViewById<View>(R.id.share_friend_tv).setOnClickListener {
            // 2.分享朋友圈
            // 判断是否登录，
            // 1.没有登录则跳转到登录页；
            // 2.已登录则绘制百科详情图片，然后显示分享图片弹窗
            if (UserSession.getInstance().isLoggedIn()) {
                showImageShareDialog(entity)
            } else {
                // A user who is not logged in goes to the login page, and nothing in this class
                // resumes the share afterwards.
                ARouter.getInstance().build("/user/LoginSwitchActivity").navigation()
            }
        }
        // 显示弹窗
        wxShareDialog = DialogUtils.createBottomDialog(this@BaiKeDetailActivity, wxShareUI, true)
        DialogUtils.showSafely(this@BaiKeDetailActivity, wxShareDialog)
        // The listener reads the field at click time, so it dismisses whichever options dialog is
        // current then.
        wxShareUI.findViewById<View>(R.id.cancel_tv).setOnClickListener {
            DialogUtils.dismissSafely(wxShareDialog)
        }
    }

    private fun showImageShareDialog(entity: BaikeDetailResponse) {
        // 先关闭旧有弹窗
        imgShareDialog?.let {
            DialogUtils.dismissSafely(it)
            imgShareDialog = null
        }
        val shareImgUI = layoutInflater.inflate(R.layout.module_baike_share_ui, null)
        val shareImgLayout = shareImgUI.findViewById<View>(R.id.share_img_layout)
        // 设置内容
        val avatar = shareImgUI.findViewById<CircleImageView>(R.id.avatar_iv)
        val userNameTv = shareImgUI.findViewById<AppCompatTextView>(R.id.user_name_tv)
        val timeTv = shareImgUI.findViewById<AppCompatTextView>(R.id.time_tv)
        val nameTv = shareImgUI.findViewById<AppCompatTextView>(R.id.name_tv)
        val describeTv = shareImgUI.findViewById<AppCompatTextView>(R.id.describe_tv)
        // The card shows the logged-in user's avatar, nickname and today's date alongside the
        // entry text.
        val userInfo = UserSession.getInstance().getUserInfo()
        ImageLoader.loadAvatar(this@BaiKeDetailActivity, userInfo.avatar, avatar)
        userNameTv.text = userInfo.nickname
        timeTv.text = DateUtils.getTodayDotted()
        nameTv.text = entity.name
        describeTv.text = entity.description
        // 显示分享图片弹窗
        imgShareDialog = DialogUtils.createBottomDialog(
            this@BaiKeDetailActivity,
            shareImgUI,
            true
        )
        DialogUtils.showSafely(this@BaiKeDetailActivity, imgShareDialog)

        // The callback ignores the success flag. On every result it saves another timestamped
        // capture of the card and shows the "saved to album" toast when a non-empty path is
        // returned.
        val u = object : WxShareClient.ShareCallback {

            override fun onResult(success: Boolean) {
                try {
                    val saveBitmapWithTimestamp =
                        ImageFileUtils.saveBitmapWithTimestamp(
                            this@BaiKeDetailActivity,
                            ViewUtils.captureView(shareImgLayout)
                        )
                    if (!TextUtils.isEmpty(saveBitmapWithTimestamp)) {
                        MessageUtils.showToast("图片过大无法分享，已自动保存至相册，请打开微信客户端进行分享")
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

        }
        // 分享图片(延时500ms分享)
        shareImgUI.visibility = View.INVISIBLE
        // The 500 ms delay lets the dialog lay out the card. If width or height is still 0
        // afterwards, nothing is shared, the dialog stays open, and no retry follows.
        shareImgLayout.postDelayed(object : Runnable {
            override fun run() {
                // Each captureView call takes a fresh bitmap, so one capture is saved to a file
                // and a second is passed along with that file.
                if (shareImgLayout.measuredWidth > 0 && shareImgLayout.measuredHeight > 0) {
                    // 尺寸已确定，执行截图和分享
                    shareHelper.shareImageToTimelineWithCallback(
                        this@BaiKeDetailActivity,
                        ImageFileUtils.saveBitmapDefault(
                            this@BaiKeDetailActivity,
                            ViewUtils.captureView(shareImgLayout)
                        ),
                        ViewUtils.captureView(shareImgLayout),
                        u
                    )
                    // 收起弹窗
                    DialogUtils.dismissSafely(imgShareDialog)
                }
            }
        }, 500)
    }

    /**
     * The layout must be set before findViewById, and loading starts only after the views are
     * bound.
     */
    override fun setupImmersive(bundle: Bundle?, viewControl: ImmersiveHelper) {
        viewControl.setLayoutRes(R.layout.module_baike_detail)
        // find
        mNameTv = findViewById(R.id.name_tv)
        mDescribeTv = findViewById(R.id.describe_tv)
        // 加载详情数据
        showLoading()
        presenter.loadDetail()
    }

    override fun initToolbar(toolbarHelper: ToolbarHelper) {
        toolbarHelper.setTitle("百科")
    }

    override fun createPresenter(): BaikeDetailPresenter = BaiKeDetailPresenter()

    /**
     * Falls back to an empty string when the "name" extra is absent.
     */
    override fun getName(): String = getExtraOrDefault("name", "") as String

    /**
     * A new toolbar icon view is created on each call.
     */
    override fun showDetail(entity: BaikeDetailResponse) {
        // 显示分享按钮
        val more = AppCompatImageView(this)
        more.setImageResource(R.drawable.ic_more)
        // The storage permission is requested before the options dialog, since the timeline path
        // saves captured images to files.
        more.setOnClickListener {
            // 分享事件，弹出分享弹窗
            // 先检查存储权限
            getStoragePermission(
                object : PermissionCallback {
                    override fun onPermissionCall() {
                        showWxShareDialog(entity)
                        // 显示微信分享
                    }
                }
            )
        }
        getToolbarHelper().addRightIcon(more)
        // 设置到UI上
        mNameTv.text = entity.name
        mDescribeTv.text = entity.description
        // These on-page buttons duplicate the dialog options, but here the friend share is also
        // gated by the storage permission.
        findViewById<AppCompatImageView>(R.id.share_wx_iv).setOnClickListener {
            // 先检查存储权限
            getStoragePermission(
                object : PermissionCallback {
                    override fun onPermissionCall() {
                        // 启动分享
                        shareHelper.shareDetailMiniProgram(
                            this@BaiKeDetailActivity,
                            entity.name, "向你科普：${entity.name}", entity.description
                        )
                    }
                }
            )
        }
        // Login is checked before the permission here, so a guest is never asked for storage
        // access.
        findViewById<AppCompatImageView>(R.id.share_wx_friend_iv).setOnClickListener {
            // 判断是否登录，
            // 1.没有登录则跳转到登录页；
            // 2.已登录则绘制百科详情图片，然后显示分享图片弹窗
            if (UserSession.getInstance().isLoggedIn()) {
                getStoragePermission(
                    object : PermissionCallback {
                        override fun onPermissionCall() {
                            // 显示分享图片弹窗
                            showImageShareDialog(entity)
                        }
                    }
                )
            } else {
                ARouter.getInstance().build("/user/LoginSwitchActivity").navigation()
            }
        }
        val bundle = Bundle()
        // The entry name becomes the fragment's "key" argument.
        bundle.putString("key", getName())
        // 搜索结果列表
        val searchFragment = (ARouter.getInstance().build("/search/SearchArticleFragment2").navigation()
            ?: Fragment()) as Fragment
        searchFragment.arguments = bundle
        // Each showDetail call adds another fragment into fragment_container.
        FragmentUtils.add(
            supportFragmentManager,
            searchFragment,
            R.id.fragment_container
        )
    }
}
