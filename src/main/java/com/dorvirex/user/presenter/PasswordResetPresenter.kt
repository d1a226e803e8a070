/*
 * Drives a password-reset screen: the view asks for an SMS code, the presenter keeps the key
 * returned with it, and a later reset request sends that key with the new password and the typed
 * code. attachView must run first, since it creates the activity-scoped view model and registers
 * the observers whose callbacks write smsKey and update the view; detachView cancels pending
 * requests before the base class detaches.
 */
package com.dorvirex.user.presenter

import android.text.TextUtils
import androidx.lifecycle.ViewModelProviders
import com.lib.base.common.LoadingResponseObserver
import com.dorvirex.api.module.user.entity.SmsCodeResultEntity
import com.dorvirex.data.cache.entity.UserInfoEntity
import com.dorvirex.user.model.PasswordResetViewModel
import com.dorvirex.user.ui.resetpassword.ResetPasswordPresenter
import com.dorvirex.user.ui.resetpassword.ResetPasswordView

class PasswordResetPresenter : ResetPasswordPresenter() {

    private lateinit var viewModel: PasswordResetViewModel

    /**
     * Empty until an SMS response carries a non-null sms_key, and a later response without one
     * keeps the earlier key.
     */
    private var smsKey: String = ""

    override fun detachView() {
        viewModel.cancelRequests()
        super.detachView()
    }

    override fun sendCode(account: String) {
        viewModel.sendUpdateSms(account)
    }

    override fun resetPassword(password: String, sms_code: String) {
        // With no key yet, only a prompt is shown and no request is made, so a reset can't be sent
        // before a code was requested.
        if (TextUtils.isEmpty(smsKey)) {
            mView.showMessage("请先获取验证码")
        } else {
            viewModel.resetPassword(password, smsKey, sms_code)
        }
    }

    override fun attachView(view: ResetPasswordView) {
        super.attachView(view)

        viewModel = ViewModelProviders.of(mView.activity)[PasswordResetViewModel::class.java]

        viewModel.smsCodeResult.observe(mView.activity, object : LoadingResponseObserver<SmsCodeResultEntity>(mView.activity) {
            override fun success(data: SmsCodeResultEntity) {
                if (data.sms_key != null) {
                    // Only a response with a key starts the view's countdown, passing 60.
                    smsKey = data.sms_key!!
                    mView.showMessage("发送成功")
                    mView.showCountdown(60)
                } else {
                    mView.showMessage(data.msg)
                }
            }

            override fun error(code: Int, msg: String) {
                mView.showMessage(msg)
            }

        })


        viewModel.userInfoResult.observe(mView.activity, object : LoadingResponseObserver<UserInfoEntity>(mView.activity) {
            override fun success(data: UserInfoEntity) {
                mView.showMessage("密码修改成功")
                mView.showResetSuccess()
            }

            override fun error(code: Int, msg: String) {
                mView.showMessage(msg)
            }

        })

    }

}
