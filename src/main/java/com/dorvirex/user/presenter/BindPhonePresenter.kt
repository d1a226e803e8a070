/*
 * Drives phone binding for a login screen in two steps: sendCode asks the view model for an SMS,
 * and the returned sms_key is kept in smsKey; login then submits the phone, that key, the typed
 * code and the passed account fields. Two observers registered in attachView handle the SMS result
 * and the bind result, and the bind result saves the user to UserSession. Calls must follow the
 * order attachView, sendCode with a success, then login; otherwise login stops with a prompt.
 */
package com.dorvirex.user.presenter

import android.text.TextUtils
import androidx.lifecycle.ViewModelProviders
import com.lib.base.common.LoadingResponseObserver
import com.dorvirex.api.module.user.entity.SmsCodeResultEntity
import com.dorvirex.data.cache.entity.UserInfoEntity
import com.dorvirex.data.store.UserSession
import com.dorvirex.user.model.BindPhoneViewModel
import com.dorvirex.user.ui.login.LoginPresenter
import com.dorvirex.user.ui.login.LoginView

class BindPhonePresenter : LoginPresenter() {

    private lateinit var mViewModel: BindPhoneViewModel

    /**
     * Empty until an SMS send succeeds with a non-null sms_key, and it stays set for any later
     * login attempt on this presenter.
     */
    private var smsKey = ""
    /**
     * Holds the unionid from the latest login call, so the success observer can pass it to
     * onLoggedIn.
     */
    private var unionId = ""

    override fun detachView() {
        mViewModel.cancelRequests()
        super.detachView()
    }

    override fun login(phone: String, sms_code: String, openid: String, unionid: String, headimgurl: String, nickname: String) {
        // Guards against submitting before any code was sent; for example, calling login first
        // shows the prompt and sends no request.
        if (TextUtils.isEmpty(smsKey)) {
            mView.showMessage("请先获取验证码")
            return
        }
        unionId = unionid
        mViewModel.bindPhone(phone, smsKey, sms_code, openid, unionid, headimgurl, nickname)
    }

    override fun sendCode(account: String) {
        mViewModel.sendBindSms(account)
    }

    override fun attachView(view: LoginView) {
        super.attachView(view)
        mViewModel = ViewModelProviders.of(mView.activity).get(BindPhoneViewModel::class.java)

        mViewModel.smsCodeResult.observe(mView.activity, object : LoadingResponseObserver<SmsCodeResultEntity>(mView.activity) {
            override fun success(data: SmsCodeResultEntity) {
                // If sms_key is null, the server message is shown and smsKey keeps its previous
                // value, which may still be empty.
                if (data.sms_key != null) {
                    smsKey = data.sms_key!!
                    mView.showMessage("发送成功")
                    // Starts a 60-unit countdown in the view after a successful send.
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
                // The user info is saved before onLoggedIn so the session already holds it when
                // the view moves on.
                UserSession.instance.saveUserInfo(data)
                mView.onLoggedIn(unionId)
            }

            override fun error(code: Int, msg: String) {
                // Error code 280 is routed to showPhoneBound instead of a message; all other codes
                // show the server text.
                if (code == 280) {
                    mView.showPhoneBound()
                } else {
                    mView.showMessage(msg)
                }
            }
        })
    }
}
