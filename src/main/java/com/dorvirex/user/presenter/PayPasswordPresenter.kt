/*
 * Drives the pay-password screen in two steps: sendVerifyCode requests an SMS, whose successful
 * response supplies the key kept in smsKey, and setPayPassword submits the new password with that
 * key and the typed code. Observers registered in attachView on the activity-scoped view model
 * feed both results back to the view; attachView must run before any other method because the view
 * model is lateinit.
 */
package com.dorvirex.user.presenter

import android.text.TextUtils
import androidx.lifecycle.ViewModelProviders
import com.lib.base.common.LoadingResponseObserver
import com.dorvirex.api.module.user.entity.SmsCodeResultEntity
import com.dorvirex.user.model.PayPasswordViewModel
import com.dorvirex.user.ui.paypassword.PayPasswordPresenter2
import com.dorvirex.user.ui.paypassword.PayPasswordView

class PayPasswordPresenter : PayPasswordPresenter2() {

    private lateinit var viewModel: PayPasswordViewModel

    /**
     * Stays empty until a send-code response includes sms_key; a response without one keeps any
     * earlier key.
     */
    private var smsKey: String = ""

    override fun detachView() {
        viewModel.cancelRequests()
        super.detachView()
    }

    override fun sendVerifyCode(account: String) {
        viewModel.sendPayPasswordSms(account)
    }

    override fun setPayPassword(password: String, confirmPassword: String, sms_code: String) {
        // The missing-key check comes first, so a user who has not requested a code sees that
        // prompt even if the two passwords also differ.
        if (TextUtils.isEmpty(smsKey)) {
            mView.showMessage("请先获取验证码")
        } else if (password != confirmPassword) {
            mView.showMessage("两次密码不一致，请重新输入")
        } else {
            viewModel.setPayPassword(password, smsKey, sms_code)
        }
    }

    override fun attachView(view: PayPasswordView) {
        super.attachView(view)

        viewModel = ViewModelProviders.of(mView.activity)[PayPasswordViewModel::class.java]


        viewModel.smsCodeResult.observe(mView.activity, object : LoadingResponseObserver<SmsCodeResultEntity>(mView.activity) {
            override fun success(data: SmsCodeResultEntity) {
                if (data.sms_key != null) {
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

        viewModel.payPasswordResult.observe(mView.activity, object : LoadingResponseObserver<String>(mView.activity) {
            // The returned string is not used; any success just shows a message and calls
            // showSuccess.
            override fun success(data: String) {
                mView.showMessage("设置成功")
                mView.showSuccess()
            }

            override fun error(code: Int, msg: String) {
                mView.showMessage(msg)
            }

        })

    }

}
