/*
 * Lets the user enter the pay password and have it verified before opening the screen at
 * /my/MyCalculateActivity. setupImmersive binds the layout and ties the password view to the
 * confirm button's selected state, and a confirm click passes the typed text to the presenter's
 * sendCode. The presenter answers through the VerificationView callbacks. Success finishes this
 * screen and routes on, a plain failure clears the entry, and an error shows a lock dialog that
 * offers a password reset. Both the reset link and the dialog's reset button open
 * PayPasswordActivity.
 */
package com.dorvirex.user.ui.paypassword.verification

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.KeyboardUtils
import com.lib.base.animation.addClickScale
import com.lib.base.base.n.ImmersiveHelper
import com.lib.base.base.mvp.ToolbarMvpActivity
import com.lib.base.base.toolbar.ToolbarHelper
import com.lib.base.common.dialog.base.DialogUtils
import com.lib.base.view.CustomPasswordView
import com.dorvirex.user.R
import com.dorvirex.user.presenter.VerPayPasswordPresenter
import com.dorvirex.user.ui.paypassword.PayPasswordActivity

@Route(path = "/user/VerPayPasswordActivity")
class VerPayPasswordActivity : ToolbarMvpActivity<VerificationView, VerificationPresenter>(), VerificationView, View.OnClickListener {


    /**
     * Supplies VerPayPasswordPresenter as the VerificationPresenter behind the presenter property
     * used in onClick.
     */
    override fun createPresenter(): VerificationPresenter = VerPayPasswordPresenter()
    private lateinit var mPasswordView: CustomPasswordView
    private lateinit var mSureTv: AppCompatTextView
    private lateinit var mResetPasswordTv: AppCompatTextView

    override fun initToolbar(toolbarHelper: ToolbarHelper) {
    }

    override fun setupImmersive(savedInstanceState: Bundle?, viewControl: ImmersiveHelper) {
        viewControl.setLayoutRes(R.layout.module_user_activity_pay_password_ver)
        mPasswordView = findViewById(R.id.password_view)
        mSureTv = findViewById(R.id.sure_tv)
        mResetPasswordTv = findViewById(R.id.reset_pay_password_tv)
        // The confirm button is only enabled once the full password has been entered
        mPasswordView.setInputResultListener {
            // For a password length of 6, typing five digits leaves the button unselected and the
            // sixth selects it; deleting a digit unselects it again.
            mSureTv.isSelected = it.length == mPasswordView.passwordLength
        }
        mSureTv.addClickScale()
        mSureTv.setOnClickListener(this)
        val resetPsd = resources.getString(R.string.module_user_pay_password_er_reset)
        val spannable = SpannableStringBuilder(resetPsd).apply {
            // The span covers the whole reset string, so the text is drawn fully underlined; taps
            // are handled by the TextView's own click listener set below.
            setSpan(UnderlineClickableSpan(), 0, resetPsd.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        mResetPasswordTv.text = spannable
        mResetPasswordTv.setOnClickListener(this)
        // The keyboard request is posted on the password view with a 100 ms delay, so it runs from
        // the message queue after this setup returns rather than during it.
        mPasswordView.postDelayed({
            KeyboardUtils.showSoftInput(mPasswordView)
        }, 100)
    }


    override fun showVerified() {
        // Closes this screen before routing, so going back from the next screen skips the
        // verification step.
        finish()
        ARouter.getInstance().build("/my/MyCalculateActivity").navigation()
    }

    override fun showVerifyFailed() {
        // Clears the entry and resets the selected flag, so the confirm button stays disabled
        // until a full password is typed again.
        mPasswordView.setText("")
        mSureTv.isSelected = false
    }

    override fun showVerifyError() {
        val dialogView = layoutInflater.inflate(R.layout.lib_base_common_dialog, null)
        val titleTv = dialogView.findViewById<AppCompatTextView>(R.id.title_tv)
        val contentTv = dialogView.findViewById<AppCompatTextView>(R.id.content_tv)
        val cancelTv = dialogView.findViewById<AppCompatTextView>(R.id.cancel_tv)
        val sureTv = dialogView.findViewById<AppCompatTextView>(R.id.sure_tv)
        titleTv.text = "安全提示"
        contentTv.text = "密码多次错误，为了账户安全已暂时锁定，可重置密码后解锁或次日0点自动解除锁定"
        cancelTv.text = "重置密码"
        sureTv.text = "确定"
        val dialog = DialogUtils.createNormalDialogNotTouchable(this, dialogView, true)
        // The reset choice opens PayPasswordActivity and then closes the dialog; the confirm
        // choice only closes it.
        cancelTv.setOnClickListener {
            navigateTo(PayPasswordActivity::class.java)
            DialogUtils.dismissSafely(dialog)
        }
        sureTv.setOnClickListener(DismissDialogClickListener(dialog))
        DialogUtils.showSafely(this, dialog)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.sure_tv -> {
                // isSelected serves as the enabled flag, so a tap before the full password is
                // typed is ignored and sendCode is not called.
                if (mSureTv.isSelected)
                    presenter.sendCode(mPasswordView.text.toString())
            }
            R.id.reset_pay_password_tv -> {
                navigateTo(PayPasswordActivity::class.java)
            }
        }
    }

}
