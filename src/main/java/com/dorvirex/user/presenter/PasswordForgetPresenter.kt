/*
 * Runs the forgot-password flow: sendCode requests an SMS, and the sms_key from a successful send
 * is kept in smsKey. resetPassword then checks that a key exists and that both passwords match
 * before it sends the phone, the new password, the key and the typed code to the view model. Both
 * results are observed in attachView, which must run first because it sets the lateinit mViewModel
 * used by every other method. A successful reset shows a message and calls onPasswordReset.
 */
package com.dorvirex.user.presenter

import android.text.TextUtils
import androidx.lifecycle.ViewModelProviders
import com.lib.base.common.LoadingResponseObserver
import com.dorvirex.api.module.user.entity.SmsCodeResultEntity
import com.dorvirex.data.cache.entity.UserInfoEntity
import com.dorvirex.user.model.PasswordForgetViewModel
import com.dorvirex.user.ui.forgetpassword.ForgetPasswordPresenter
import com.dorvirex.user.ui.forgetpassword.ForgetPasswordView

class PasswordForgetPresenter : ForgetPasswordPresenter() {

    private lateinit var mViewModel: PasswordForgetViewModel

    /**
     * Stays empty until a send returns a non-null sms_key. A later failed send leaves the old key
     * in place.
     */
    private var smsKey = ""

    override fun detachView() {
        mViewModel.cancelRequests()
        super.detachView()
    }

    override fun sendCode(account: String) {
        mViewModel.sendForgetSms(account)
    }

    override fun resetPassword(phone: String, password: String, againPassword: String, sms_code: String) {
        // The key check comes first, so mismatched passwords typed before any code was sent still
        // show the "get a code first" prompt.
        if (TextUtils.isEmpty(smsKey)) {
            mView.showMessage("请先获取验证码")
            return
        }

        // Passwords are compared exactly: "abc" and "abc " count as different and block the
        // request.
        if (password != againPassword) {
            mView.showMessage("两次密码输入不一致")
            return
        }

        mViewModel.resetPassword(phone, password, smsKey, sms_code)
    }

    override fun attachView(view: ForgetPasswordView) {
        super.attachView(view)
        mViewModel = ViewModelProviders.of(mView.activity).get(PasswordForgetViewModel::class.java)
        mViewModel.smsCodeResult.observe(mView.activity, object : LoadingResponseObserver<SmsCodeResultEntity>(mView.activity) {
            override fun success(data: SmsCodeResultEntity) {
                // A successful response with a null sms_key shows the server message and starts no
                // countdown.
                if (data.sms_key != null) {
                    smsKey = data.sms_key!!
                    mView.showMessage("发送成功")
                    // The 60-unit countdown starts only after a key has been stored.
                    mView.showCountdown(60)
                } else {
                    mView.showMessage(data.msg)
                }
            }

            override fun error(code: Int, msg: String) {
                mView.showMessage(msg)
            }
        })

        mViewModel.userInfoResult.observe(mView.activity, object : LoadingResponseObserver<UserInfoEntity>(mView.activity) {
            override fun success(data: UserInfoEntity) {
                mView.showMessage("密码修改成功")
                // onPasswordReset runs after the success message, so the view is told last.
                mView.onPasswordReset()
            }

            override fun error(code: Int, msg: String) {
                mView.showMessage(msg)
            }
        })
    }
}
