/*
 * This is the forgot-password screen, which collects a phone number, a verification code and a new
 * password typed twice, and leaves sending the code and resetting to its presenter. Each field's
 * watcher recomputes the selected state of the get-code and confirm buttons. onClick acts only on
 * a selected button, so selection works as the enabled state. After a code request the presenter
 * calls showCountdown, which tags the get-code button so it cannot be re-enabled until the
 * countdown reaches zero. onPasswordReset closes the screen.
 */
package com.dorvirex.user.ui.forgetpassword

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import com.blankj.utilcode.util.KeyboardUtils
import com.lib.base.animation.addClickScale
import com.lib.base.base.mvp.ToolbarMvpActivity
import com.lib.base.base.n.ImmersiveHelper
import com.lib.base.base.toolbar.ToolbarHelper
import com.lib.base.view.PhoneNumberEditText
import com.dorvirex.api.net.RxHelper
import com.dorvirex.user.R
import com.dorvirex.user.presenter.PasswordForgetPresenter
import io.reactivex.disposables.Disposable

class PasswordForgetActivity : ToolbarMvpActivity<ForgetPasswordView, ForgetPasswordPresenter>(), View.OnClickListener, ForgetPasswordView {

    private lateinit var accountEdit: PhoneNumberEditText
    private lateinit var codeEdit: AppCompatEditText
    private lateinit var getCodeView: AppCompatTextView
    private lateinit var passwordEdit: AppCompatEditText
    private lateinit var passwordAgainEdit: AppCompatEditText
    private lateinit var sureView: AppCompatTextView

    /**
     * Holds the current countdown subscription and stays null until the first showCountdown call.
     */
    private var disposable: Disposable? = null

    override fun setupImmersive(savedInstanceState: Bundle?, viewControl: ImmersiveHelper) {
        viewControl.setLayoutRes(R.layout.module_user_activity_password_forget)
        accountEdit = findViewById(R.id.account_edit)
        codeEdit = findViewById(R.id.code_edit)
        getCodeView = findViewById(R.id.get_code_tv)
        passwordEdit = findViewById(R.id.password_edit)
        passwordAgainEdit = findViewById(R.id.password_again_edit)
        sureView = findViewById(R.id.sure_tv)

        addClickScale(getCodeView)
        getCodeView.setOnClickListener(this)
        addClickScale(sureView)
        sureView.setOnClickListener(this)

        // The phone number feeds both checks, so its listener updates both buttons. The code and
        // password watchers below only update the confirm button.
        accountEdit.setListener(object : PhoneNumberEditText.TextChangeListener {

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { beforeText = s.toString() }
            override fun afterTextChanged(s: Editable?) {
                getCodeView.isSelected = checkGetCodeEnabled(accountEdit.phoneNumberText)
                sureView.isSelected = checkSureEnabled(accountEdit.phoneNumberText, passwordEdit.text.toString(), passwordAgainEdit.text.toString(), codeEdit.text.toString())
            }

        })
        codeEdit.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                sureView.isSelected = checkSureEnabled(accountEdit.phoneNumberText, passwordEdit.text.toString(), passwordAgainEdit.text.toString(), s.toString())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { }
        })
        passwordEdit.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                sureView.isSelected = checkSureEnabled(accountEdit.phoneNumberText, s.toString(), passwordAgainEdit.text.toString(), codeEdit.text.toString())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { }
        })
        passwordAgainEdit.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                sureView.isSelected = checkSureEnabled(accountEdit.phoneNumberText, passwordEdit.text.toString(), s.toString(), codeEdit.text.toString())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { }
        })

        // Opens the soft keyboard on the phone field 100 ms after setup by posting to the view's
        // queue instead of calling it directly.
        accountEdit.postDelayed(object : Runnable {
            override fun run() { KeyboardUtils.showSoftInput(accountEdit) }
        }, 100)
    }

    private var beforeText: String? = null
    /**
     * 判断是否可以获取验证码
     */
    private fun checkGetCodeEnabled(phone: String?): Boolean {
        // Needs an 11-character number and no countdown tag on the button. For example, a
        // 10-character entry fails, and an 11-character entry fails while a countdown is running.
        return "countdown" != getCodeView.tag && !TextUtils.isEmpty(phone) && phone?.length == 11
    }

    /**
     * 判断重置密码是否可用，也是判断按钮是否可用
     */
    private fun checkSureEnabled(phone: String?, password: String?, passwordAgain: String?, code: String?): Boolean {
        // Requires an 11-character phone number, both password entries at least 8 characters long,
        // and a code of exactly 6 characters. For example, passwords of 8 and 12 characters with a
        // 6-digit code pass, but a 7-character password or a 5-digit code fails.
        return !TextUtils.isEmpty(phone) && phone?.length == 11 && !TextUtils.isEmpty(password) && password?.length?.compareTo(8)?.let { it >= 0 } == true && !TextUtils.isEmpty(passwordAgain) && passwordAgain?.length?.compareTo(8)?.let { it >= 0 } == true && !TextUtils.isEmpty(code) && code?.length?.compareTo(6) == 0
    }

    override fun initToolbar(toolbarHelper: ToolbarHelper) {
        toolbarHelper.setTitle(resources.getString(R.string.module_user_password_forget))
    }

    override fun createPresenter(): ForgetPasswordPresenter {
        return PasswordForgetPresenter()
    }

    override fun onPasswordReset() {
        finish()
    }

    /**
     * Any earlier countdown is disposed first, so an older timer stops writing to the button when
     * a new one starts. Each tick sets the "countdown" tag and deselects the button, which keeps
     * checkGetCodeEnabled false even while the phone field changes. When the emitted value reaches
     * 0, the tag is cleared and selection is recomputed from the current phone number.
     */
    override fun showCountdown(duration: Long) {
        disposable?.dispose()
        disposable = RxHelper
            .intervalCountdown(duration)
            .subscribe {
                getCodeView.tag = "countdown"
                getCodeView.isSelected = false
                getCodeView.text = "${it}s后获取"
                if (it == 0L) {
                    getCodeView.tag = ""
                    getCodeView.isSelected = checkGetCodeEnabled(accountEdit.phoneNumberText)
                    getCodeView.text = resources.getString(R.string.module_user_get_code)
                }
            }
    }

    /**
     * Clicks on an unselected button are ignored. The confirm button passes all four current field
     * values to the presenter unchanged.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.get_code_tv -> if (getCodeView.isSelected) presenter.sendCode(accountEdit.phoneNumberText)
            R.id.sure_tv -> if (sureView.isSelected) presenter.resetPassword(accountEdit.phoneNumberText, passwordEdit.text.toString(), passwordAgainEdit.text.toString(), codeEdit.text.toString())
        }
    }

    /**
     * Disposing here stops countdown ticks from updating the get-code button after the screen is
     * destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        disposable?.dispose()
    }

}
