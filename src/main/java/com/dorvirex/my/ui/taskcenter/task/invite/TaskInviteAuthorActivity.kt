/*
 * Shows the user's invite code for authors, a QR code, and copy and share actions. setupImmersive
 * inflates the layout, binds the views, wires the copy and share clicks, draws the QR code, then
 * shows loading and asks the presenter for the code. showInviteCode, the InviteTaskView callback,
 * fills in the code and reveals the reward hint. The share clients are kept as fields, so each
 * share dialog gets the same instances. The share click reads weiboShareClient only when it is
 * pressed, after setupImmersive has assigned it.
 */
package com.dorvirex.my.ui.taskcenter.task.invite

import androidx.fragment.app.Fragment
import android.graphics.BitmapFactory
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.lib.base.base.PermissionCallback
import com.lib.base.base.mvp.ToolbarMvpActivity
import com.lib.base.base.n.ImmersiveHelper
import com.lib.base.base.toolbar.ToolbarHelper
import com.lib.base.common.MessageUtils
import com.lib.base.util.ClipboardUtil
import com.lib.base.util.ViewUtils
import com.lib.share.ShareHelper
import com.lib.share.share.WBShareClient
import com.lib.share.share.QqShareClient
import com.lib.share.share.WxShareClient
import com.dorvirex.api.module.my.entity.InviteCodeEntity
import com.dorvirex.my.R
import com.dorvirex.my.presenter.TaskInviteFriendPresenter

/**
 * 邀请作家页面
 */
@Route(path = "/my/TaskInviteAuthorActivity")
class TaskInviteAuthorActivity : ToolbarMvpActivity<InviteTaskView, InviteTaskPresenter>(),
    InviteTaskView {

    private lateinit var inviteCodeView: AppCompatTextView
    private lateinit var inviteHintView: AppCompatTextView

    private lateinit var qrCodeView: AppCompatImageView
    private lateinit var inviteShareView: AppCompatTextView
    private lateinit var inviteCopyView: AppCompatTextView

    /**
     * The whole share area, which is passed to the share dialog as shareView with no separate
     * bitmap.
     */
    private lateinit var shareLayout: View

    private val shareListener = QqShareClient()

    /**
     * Nullable because it is created only at the end of setupImmersive from this Activity
     * instance, and it stays null until then.
     */
    private var weiboShareClient: WBShareClient? = null
    private val shareCallback = WxShareClient()

    override fun setupImmersive(savedInstanceState: Bundle?, viewControl: ImmersiveHelper) {
        viewControl.setLayoutRes(R.layout.module_my_task_invite_author)

        inviteCodeView = findViewById(R.id.invite_code_tv)
        inviteHintView = findViewById(R.id.invite_hint_tv)

        qrCodeView = findViewById(R.id.qr_code_iv)
        inviteShareView = findViewById(R.id.invite_share_tv)
        inviteCopyView = findViewById(R.id.invite_copy_tv)

        shareLayout = findViewById(R.id.share_layout)

        //复制邀请码
        val copyStr = resources.getString(R.string.module_my_copy_invite_code)
        val copySb = SpannableStringBuilder(copyStr)
        // The span runs from 0 to the string's length, so the whole label is drawn underlined.
        copySb.setSpan(CopyLinkSpan(), 0, copyStr.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        inviteCopyView.text = copySb
        inviteCopyView.setOnClickListener {
            // Copies whatever the code view shows at click time, so a tap before showInviteCode
            // runs copies the layout's initial text.
            ClipboardUtil.copyText(inviteCodeView.text.toString())
            MessageUtils.showToast("已成功复制到剪切板")
        }
        //生成二维码
        val qrCode = com.yzq.zxinglibrary.encode.CodeCreator.createQRCode(
                "https://www.app.example/download.html",
                400,
                400,
                BitmapFactory.decodeResource(resources, R.mipmap.ic_launcher_round))
        // The code is 400 by 400, with the round launcher icon decoded and passed as its logo
        // bitmap.
        qrCodeView.setImageBitmap(qrCode)
        ViewUtils.setRoundCorners(qrCodeView, 5)
        inviteShareView.setOnClickListener {
            // Sharing waits for the storage permission, and the dialog opens only from
            // onPermissionCall.
            getStoragePermission(object : PermissionCallback {
                override fun onPermissionCall() {
                    ShareHelper.showShareDialog(this@TaskInviteAuthorActivity,
                            shareBitmap = null, shareView = shareLayout, visible = true, mQQShareClient = shareListener, mWxShareClient = shareCallback, client = weiboShareClient)
                }

            })
        }

        showLoading()
        // Every view that showInviteCode touches is already bound before this request is made.
        presenter.loadInviteCode()

        weiboShareClient = WBShareClient(this)////第一个参数为需要传入的Activity实例
    }

    override fun initToolbar(toolbarHelper: ToolbarHelper) {
        toolbarHelper.setTitle(resources.getString(R.string.module_my_task_invite_author))
    }

    /**
     * Both invite screens use TaskInviteFriendPresenter through the InviteTaskPresenter type.
     */
    override fun createPresenter(): InviteTaskPresenter = TaskInviteFriendPresenter()

    override fun getFragment(): Fragment? = null

    override fun showInviteCode(entity: InviteCodeEntity) {
        inviteCodeView.text = entity.invite_code
        // The hint text is fixed and does not depend on the entity; it becomes visible only once a
        // code has arrived.
        inviteHintView.text =
                "1.邀请作家撰写文章审核通过后即可获得绿钻\n" + "2.额外获得对方（撰写或推荐）绿钻的20%作为奖励"
        inviteHintView.visibility = View.VISIBLE
    }

    /**
     * 复制邀请码点击事件
     */
    class CopyLinkSpan : ClickableSpan() {
        /**
         * Sets only the underline; the copy action runs in inviteCopyView's click listener, not in
         * this span.
         */
        override fun updateDrawState(ds: TextPaint) {
            ds.isUnderlineText = true
        }

        override fun onClick(widget: View) {
        }
    }
}
