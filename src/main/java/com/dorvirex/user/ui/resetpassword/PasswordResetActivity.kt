/*
 * Resets the account password using a verification code sent to the bound phone. setupImmersive
 * shows the phone hint and wires two text watchers that select the confirm button only when the
 * password and code meet the length rules in isFormValid. The code button's selected state and its
 * "countdown" tag are shared state. onClick requests a code only while the button is selected.
 * showCountdown clears the selection and sets the tag on each tick, then restores both at zero.
 * The subscription is held in countdownDisposable so that a new countdown or onDestroy can dispose
 * it.
 */
package com.dorvirex.user.ui.resetpassword

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.KeyboardUtils
import com.lib.base.animation.addClickScale
import com.lib.base.base.n.ImmersiveHelper
import com.lib.base.base.mvp.ToolbarMvpActivity
import com.lib.base.base.toolbar.ToolbarHelper
import com.lib.base.util.PhoneMaskFormatter
import com.dorvirex.api.net.RxHelper
import com.dorvirex.data.store.UserSession
import com.dorvirex.user.R
import com.dorvirex.user.presenter.PasswordResetPresenter
import io.reactivex.disposables.Disposable

@Route(path = "/user/PasswordResetActivity")
class PasswordResetActivity : ToolbarMvpActivity<ResetPasswordView, ResetPasswordPresenter>(),
    View.OnClickListener, ResetPasswordView {

    private lateinit var mPhoneHint: AppCompatTextView
    private lateinit var mPasswordEdit: AppCompatEditText
    private lateinit var mCodeEdit: AppCompatEditText
    private lateinit var mGetCodeTv: AppCompatTextView
    private lateinit var mSureTv: AppCompatTextView

    /**
     * showCountdown disposes the previous subscription before storing a new one, so an earlier
     * timer stops updating the button.
     */
    private var countdownDisposable: Disposable? = null

    override fun setupImmersive(extra: Bundle?, viewControl: ImmersiveHelper) {
        viewControl.setLayoutRes(R.layout.module_user_activity_password_reset)

        mPhoneHint = findViewById(R.id.phone_hint)
        mPasswordEdit = findViewById(R.id.password_edit)
        mCodeEdit = findViewById(R.id.code_edit)
        mGetCodeTv = findViewById(R.id.get_code_tv)
        mSureTv = findViewById(R.id.sure_tv)

        mGetCodeTv.addClickScale()
        mGetCodeTv.setOnClickListener(this)
        mSureTv.addClickScale()
        mSureTv.setOnClickListener(this)

        mPasswordEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                mSureTv.isSelected = isFormValid(s.toString(), mCodeEdit.text.toString())
            }
        })
        mCodeEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                mSureTv.isSelected = isFormValid(mPasswordEdit.text.toString(), s.toString())
            }
        })

        // Displays phone passed through PhoneMaskFormatter. sendCode in onClick receives
        // true_phone instead.
        mPhoneHint.text =
            "当前绑定手机号：" + PhoneMaskFormatter.formatPhoneNumber(UserSession.getInstance().getUserInfo().phone)
        // Starts selected so the first tap on the code button requests a code. Countdown ticks
        // later clear it.
        mGetCodeTv.isSelected = true
        mPasswordEdit.postDelayed({ KeyboardUtils.showSoftInput(mPasswordEdit) }, 100)
    }

    // The code button carries the "countdown" tag while a countdown is running.
    private val isNotCountingDown: Boolean
        get() = "countdown" != mGetCodeTv.tag

    /**
     * The password needs at least 8 characters and the code exactly 6. For example, "pass1234"
     * with "12345" fails on the code, which has only 5 characters. The same password with "123456"
     * passes.
     */
    private fun isFormValid(password: String, verifyCode: String): Boolean {
        val passwordOk = !TextUtils.isEmpty(password) && password.length >= 8
        val codeOk = !TextUtils.isEmpty(verifyCode) && verifyCode.length == 6
        return passwordOk && codeOk
    }

    override fun initToolbar(toolbarHelper: ToolbarHelper) {
        toolbarHelper.setTitle(resources.getString(R.string.module_user_password_reset))
    }

    override fun createPresenter(): ResetPasswordPresenter {
        return PasswordResetPresenter()
    }

    /**
     * Each tick marks the button as counting down and unselected, so onClick ignores it, and shows
     * the tick value. A tick of 5 gives "5s后获取".
     */
    override fun showCountdown(second: Long) {
        countdownDisposable?.dispose()
        countdownDisposable = RxHelper.intervalCountdown(second).subscribe { it: Long? ->
            mGetCodeTv.tag = "countdown"
            mGetCodeTv.isSelected = false
            mGetCodeTv.text = it.toString() + "s后获取"
            // At a tick of 0 the tag is cleared first, so isNotCountingDown becomes true and
            // selects the button again. The label then returns to the get-code string.
            if (null != it && 0L == it) {
                mGetCodeTv.tag = ""
                mGetCodeTv.isSelected = isNotCountingDown
                mGetCodeTv.text = resources.getString(R.string.module_user_get_code)
            }
        }
    }

    override fun showResetSuccess() {
        finish()
    }

    /**
     * Each branch acts only when its button is selected, so taps during a countdown or on an
     * invalid form are ignored.
     */
    override fun onClick(v: View?) {
        if (v?.id == R.id.get_code_tv) {
            if (mGetCodeTv.isSelected) {
                presenter.sendCode(UserSession.getInstance().getUserInfo().true_phone)
            }
        } else if (v?.id == R.id.sure_tv) {
            if (mSureTv.isSelected) {
                presenter.resetPassword(
                    mPasswordEdit.text.toString(),
                    mCodeEdit.text.toString()
                )
            }
        }
    }

    /**
     * Disposing the countdown stops later ticks from updating the views of a finished activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (null != countdownDisposable) {
            countdownDisposable?.dispose()
        }
    }
}
