/*
 * Shows a phone number received in the launching intent and closes at once if none is given. The
 * presenter calls back into showLoading5 to finish the flow, with a real-name prompt for users
 * whose verified_status is not 1. It calls hideLoading to show a bind hint dialog. The dialog is
 * held in one field so that a new one replaces the old, and a disposable field is released in
 * onDestroy.
 */
package com.dorvirex.user.ui.login.flash

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.alibaba.android.arouter.launcher.ARouter
import com.lib.base.base.mvp.ToolbarMvpActivity
import com.lib.base.base.n.ImmersiveHelper
import com.lib.base.base.toolbar.ToolbarHelper
import com.lib.base.common.dialog.base.DialogUtils
import com.lib.base.common.dialog.base.NormalDialog
import com.dorvirex.data.event.LoginSuccessEvent
import com.dorvirex.data.store.UserSession
import com.dorvirex.user.R
import com.dorvirex.user.presenter.FlashVerificationPresenter
import io.reactivex.disposables.Disposable
import org.greenrobot.eventbus.EventBus

class FlashVerificationActivity :
    ToolbarMvpActivity<FlashView?, FlashPresenter?>(),
    FlashView,
    View.OnClickListener {

    private lateinit var phoneTv: AppCompatTextView
    private lateinit var bindTv: AppCompatTextView
    private lateinit var switchTv: AppCompatTextView
    /**
     * Released in onDestroy when set; stays null unless something assigns it.
     */
    private var disposable: Disposable? = null
    /**
     * Holds at most one bind hint dialog; hideLoading dismisses the old one before building the
     * next.
     */
    private var bindHintDialog: NormalDialog? = null

    override fun setupImmersive(savedInstanceState: Bundle?, viewControl: ImmersiveHelper) {
        viewControl.setImmersiveMode(true, true)
        viewControl.setLayoutRes(R.layout.module_user_flash_verification_switch)

        phoneTv = findViewById(R.id.phone_tv) as AppCompatTextView
        val hintTv: AppCompatTextView = findViewById(R.id.hint_tv) as AppCompatTextView
        bindTv = findViewById(R.id.bind_tv) as AppCompatTextView
        switchTv = findViewById(R.id.switch_tv) as AppCompatTextView

        bindTv.setOnClickListener(this)
        switchTv.setOnClickListener(this)

        // Missing extras and an empty phone both end the page the same way.
        val bundle: Bundle? = intent.extras
        if (bundle != null) {
            // The "" default covers a missing key, and isEmpty below also rejects null.
            val phone: String? = bundle.getString("phone", "")
            if (!android.text.TextUtils.isEmpty(phone)) {
                phoneTv.text = phone
            } else {
                finish()
            }
        } else {
            finish()
        }
    }

    /**
     * Same prompt flow as the password login page, but posts LoginSuccessEvent; both buttons and
     * the verified branch post it and then close the page.
     */
    override fun showLoading5() {
        if (UserSession.getInstance().getUserInfo().verified_status != 1) {
            AlertDialog.Builder(FlashVerificationActivity@ this)
                .setTitle("完成实名认证体验完整功能")
                .setMessage("完成实名后您将能体验完整的星桥生态功能，若未实名可能导致部分功能受限。")
                .setNegativeButton("忽略", object : DialogInterface.OnClickListener {
                    override fun onClick(dialog: DialogInterface?, which: Int) {
                        EventBus.getDefault().post(LoginSuccessEvent())
                        finish()
                    }
                })
                .setPositiveButton("前往认证", object : DialogInterface.OnClickListener {
                    override fun onClick(dialog: DialogInterface?, which: Int) {
                        ARouter.getInstance().build("/user/RealNameActivity").navigation()
                        EventBus.getDefault().post(LoginSuccessEvent())
                        finish()
                    }
                })
                .show()
        } else {
            EventBus.getDefault().post(LoginSuccessEvent())
            finish()
        }
    }

    override fun initToolbar(toolbarHelper: ToolbarHelper) {
        toolbarHelper.setBackIcon(0)
    }

    override fun createPresenter(): FlashPresenter {
        return FlashVerificationPresenter()
    }

    override fun onClick(v: View?) {
        if (v != null) {
            when (v.id) {
                // Acts only while the bind button is selected; each extra falls back to "" when
                // absent.
                R.id.bind_tv -> if (bindTv.isSelected) {
                    val bundle: Bundle? = intent.extras
                    val openId: String?
                    val unionid: String?
                    val headimgurl: String?
                    val nickname: String?
                    if (bundle != null) {
                        openId = bundle.getString("openid", "")
                        unionid = bundle.getString("unionid", "")
                        headimgurl = bundle.getString("headimgurl", "")
                        nickname = bundle.getString("nickname", "")
                    }
                }
            }
        }
    }

    /**
     * The base cleanup runs first, then any pending subscription is disposed.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (disposable != null) {
            disposable!!.dispose()
        }
    }

    override fun hideLoading() {
        // Dismisses and clears the previous dialog, so repeated calls never leave two bind dialogs
        // on screen.
        if (bindHintDialog != null) {
            DialogUtils.dismissSafely(bindHintDialog)
            bindHintDialog = null
        }
        // Inflated with no parent because the dialog supplies the window the view is placed in.
        val view: View = layoutInflater.inflate(R.layout.lib_base_common_dialog, null)
        val titleTv: AppCompatTextView = view.findViewById(R.id.title_tv) as AppCompatTextView
        val contentTv: AppCompatTextView = view.findViewById(R.id.content_tv) as AppCompatTextView
        val cancelTv: AppCompatTextView = view.findViewById(R.id.cancel_tv) as AppCompatTextView
        val sureTv: AppCompatTextView = view.findViewById(R.id.sure_tv) as AppCompatTextView
        titleTv.text = resources.getString(R.string.module_user_phone_by_bind)
        contentTv.text = resources.getString(R.string.module_user_phone_by_bind_hint)
        cancelTv.text = resources.getString(R.string.module_user_phone_by_bind_back)
        sureTv.text = resources.getString(R.string.module_user_phone_by_bind_help)
        // Cancel dismisses the dialog and closes the page as well.
        cancelTv.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                //取消按钮的点击事件
                DialogUtils.dismissSafely(bindHintDialog)
                finish()
            }
        })
        // Confirm only dismisses the dialog, leaving the user on this page.
        sureTv.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                //确定按钮的点击事件
                DialogUtils.dismissSafely(bindHintDialog)
            }
        })
        // The new dialog is stored in the field before showing, so the two click handlers above
        // dismiss this instance.
        bindHintDialog = DialogUtils.createNormalDialogNotTouchable(this, view, true)
        DialogUtils.showSafely(this, bindHintDialog)
    }

}
