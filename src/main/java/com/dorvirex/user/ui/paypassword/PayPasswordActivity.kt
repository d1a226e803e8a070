/*
 * Screen for setting or resetting a payment password, confirmed with an SMS code sent to the
 * signed-in user's phone. setupImmersive binds the views and attaches watchers so that every edit
 * recomputes whether the confirm button is enabled; views use isSelected as their enabled flag.
 * Clicks reach the presenter only while the matching view is selected, and the presenter reports
 * back through showCountdown and showSuccess. The get-code button's tag and countdownDisposable
 * carry the countdown state between those callbacks, onClick and onDestroy.
 */
package com.dorvirex.user.ui.paypassword

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.KeyboardUtils
import com.lib.base.animation.addClickScale
import com.lib.base.base.mvp.ToolbarMvpActivity
import com.lib.base.base.n.ImmersiveHelper
import com.lib.base.base.toolbar.ToolbarHelper
import com.lib.base.util.PhoneMaskFormatter
import com.dorvirex.api.net.RxHelper
import com.dorvirex.data.store.UserSession
import com.dorvirex.user.R
import com.dorvirex.user.presenter.PayPasswordPresenter
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

/**
"支付密码设置、修改"
 */
@Route(path = "/user/PayPasswordActivity")
class PayPasswordActivity : ToolbarMvpActivity<PayPasswordView, PayPasswordPresenter2>(), View.OnClickListener, PayPasswordView {
    private lateinit var passwordEdit: AppCompatEditText
    private lateinit var confirmPasswordEdit: AppCompatEditText
    private lateinit var phoneTv: AppCompatTextView
    private lateinit var codeEdit: AppCompatEditText
    private lateinit var getCodeTv: AppCompatTextView
    private lateinit var sureTv: AppCompatTextView

    /**
     * Kept so a new countdown can cancel a running one, and so onDestroy can stop ticks from
     * touching views.
     */
    private var countdownDisposable: Disposable? = null

    override fun setupImmersive(savedInstanceState: Bundle?, viewControl: ImmersiveHelper) {
        viewControl.setLayoutRes(R.layout.module_user_activity_pay_password_set)
        passwordEdit = findViewById(R.id.password_edit)
        confirmPasswordEdit = findViewById(R.id.confirm_password_edit)
        phoneTv = findViewById(R.id.phone_tv)
        codeEdit = findViewById(R.id.code_edit)
        getCodeTv = findViewById(R.id.get_code_tv)
        sureTv = findViewById(R.id.sure_tv)
        addClickScale(getCodeTv)
        getCodeTv.setOnClickListener(this)
        addClickScale(sureTv)
        sureTv.setOnClickListener(this)
        val passwordShowIv1: AppCompatImageView = findViewById(R.id.password_show_iv1)
        // Selected means the password is shown as plain text: the first click switches to
        // HideReturnsTransformationMethod and sets selected to true, and the next click masks it
        // again.
        passwordShowIv1.isSelected = false
        passwordShowIv1.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val isSelected = passwordShowIv1.isSelected
                //设置输入框样式
                if (isSelected) {
                    passwordEdit.transformationMethod = PasswordTransformationMethod.getInstance()
                } else {
                    passwordEdit.transformationMethod = HideReturnsTransformationMethod.getInstance()
                }
                //设置输入框光标的位置
                passwordEdit.setSelection(passwordEdit.length())
                passwordShowIv1.isSelected = !isSelected
            }
        })
        // Same show/hide toggle as above, applied to the confirmation field.
        val passwordShowIv2: AppCompatImageView = findViewById(R.id.password_show_iv2)
        passwordShowIv2.isSelected = false
        passwordShowIv2.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val isSelected = passwordShowIv2.isSelected
                //设置输入框样式
                if (isSelected) {
                    confirmPasswordEdit.transformationMethod = PasswordTransformationMethod.getInstance()
                } else {
                    confirmPasswordEdit.transformationMethod = HideReturnsTransformationMethod.getInstance()
                }
                //设置输入框光标的位置
                confirmPasswordEdit.setSelection(confirmPasswordEdit.length())
                passwordShowIv2.isSelected = !isSelected
            }
        })
        // Each of the three watchers passes its own new text plus the current text of the other
        // two fields, so sureTv reflects all three no matter which field changed.
        passwordEdit.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                sureTv.isSelected = canSubmitForm(s.toString()
                        , confirmPasswordEdit.text.toString()
                        , codeEdit.text.toString())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        confirmPasswordEdit.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                sureTv.isSelected = canSubmitForm(passwordEdit.text.toString()
                        , s.toString()
                        , codeEdit.text.toString())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        codeEdit.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                sureTv.isSelected = canSubmitForm(passwordEdit.text.toString()
                        , confirmPasswordEdit.text.toString()
                        , s.toString())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        // The label shows the formatted phone, while the code request in onClick sends true_phone
        // instead; the get-code button starts enabled so the first request is allowed.
        val userInfo = UserSession.getInstance().userInfo
        phoneTv.text = "短信验证   ${PhoneMaskFormatter.format(userInfo.phone)}"
        getCodeTv.isSelected = true
        // pay_pwd == 1 marks a user who already has a payment password, so the button reads as a
        // reset; initToolbar makes the same choice for the title.
        if (userInfo.pay_pwd == 1) {
            sureTv.text = resources.getString(R.string.module_user_pay_password_reset)
        } else {
            sureTv.text = resources.getString(R.string.module_user_pay_password_set)
        }
        // Posted with a 100 ms delay, so the keyboard request runs in a later message rather than
        // inside setup.
        passwordEdit.postDelayed({
            KeyboardUtils.showSoftInput(passwordEdit)
        }, 100)
    }

    override fun initToolbar(toolbarHelper: ToolbarHelper) {
        if (UserSession.getInstance().userInfo.pay_pwd == 1) {
            toolbarHelper.title = resources.getString(R.string.module_user_pay_password_reset)
        } else {
            toolbarHelper.title = resources.getString(R.string.module_user_pay_password_set)
        }
    }

    override fun createPresenter(): PayPasswordPresenter2 = PayPasswordPresenter()

    /**
     * Each value must be exactly six characters: "123456", "123456", "654321" enables submit,
     * while a five-character code such as "65432" does not. Password and confirmation are not
     * compared here; both go to the presenter as typed.
     */
    private fun canSubmitForm(password: String, confirmPassword: String, code: String): Boolean {
        return !TextUtils.isEmpty(password) && 6 == password.length
                && !TextUtils.isEmpty(confirmPassword) && 6 == confirmPassword.length
                && !TextUtils.isEmpty(code) && 6 == code.length
    }

    /**
     * 设置、修改支付密码成功
     */
    override fun showSuccess() {
        // Marking pay_pwd as 1 and saving the session means the next visit shows the reset labels.
        val userInfo = UserSession.getInstance().userInfo
        userInfo.pay_pwd = 1
        UserSession.getInstance().saveUserInfo(userInfo)
        finish()
    }

    /**
     * Any earlier countdown is disposed first, so two timers never write to the button. Every
     * emitted value tags the button as counting down, disables it and shows the remaining seconds;
     * when 0 arrives, the tag is cleared, so isNotCountingDown returns true and the button is
     * enabled again with its normal label.
     */
    override fun showCountdown(seconds: Long) {
        countdownDisposable?.dispose()
        countdownDisposable = RxHelper.intervalCountdown(seconds).subscribe(Consumer {
            getCodeTv.tag = "countdown"
            getCodeTv.isSelected = false
            getCodeTv.text = "${it}s后获取"
            if (0L == it) {
                getCodeTv.tag = ""
                getCodeTv.isSelected = isNotCountingDown()
                getCodeTv.text = resources.getString(R.string.module_user_get_code)
            }
        })
    }

    /**
     * Both branches check isSelected, so taps on a disabled button, or during a countdown, are
     * ignored rather than sent to the presenter.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.get_code_tv -> {  //获取验证码
                if (getCodeTv.isSelected) {
                    presenter.sendVerifyCode(UserSession.getInstance().userInfo.true_phone)
                }
            }
            R.id.sure_tv -> {   //确定
                if (sureTv.isSelected) {
                    presenter.setPayPassword(passwordEdit.text.toString()
                            , confirmPasswordEdit.text.toString()
                            , codeEdit.text.toString(), )
                }
            }
        }
    }

    /**
     * Reads the tag that showCountdown writes; "countdown" means a timer is still running.
     */
    private fun isNotCountingDown(): Boolean {
        return "countdown" != getCodeTv.tag
    }

    /**
     * Disposing here stops a running countdown from updating getCodeTv after the activity is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        countdownDisposable?.dispose()
    }
}
