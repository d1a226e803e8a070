/*
 * Handles WeChat login and WeChat binding for the SMS login screen through an activity-scoped view
 * model. Both requests report through that view model's single user-info result. On success the
 * user info is stored in the session and the view is told that login finished. attachView must run
 * before login, register or detachView, because it creates the view model they use.
 */
package com.dorvirex.user.presenter

import androidx.lifecycle.ViewModelProviders
import com.lib.base.common.LoadingDialogUtils
import com.dorvirex.api.net.ResponseObserver
import com.dorvirex.data.cache.entity.UserInfoEntity
import com.dorvirex.data.store.UserSession
import com.dorvirex.user.model.WxLoginViewModel
import com.dorvirex.user.ui.login.SmsLoginPresenter
import com.dorvirex.user.ui.login.SmsLoginView

class WxLoginPresenter : SmsLoginPresenter() {

    private lateinit var viewModel: WxLoginViewModel

    private var openid = ""
    private var unionid = ""
    private var headImgUrl =""
    private var nickname = ""

    override fun detachView() {
        viewModel.cancelRequests()
        super.detachView()
    }

    override fun login(openid: String, unionid: String, flash_token: String) {
        viewModel.loginWithWx(openid, unionid, flash_token)
    }

    /**
     * The four values are kept in fields because the shared observer's error branch hands them
     * back to onRegisterSuccess. Login alone never sets them, so they keep their last values,
     * which are empty strings before any register call.
     */
    override fun register(openid: String, unionid: String, headImgUrl: String, nickname: String) {
        this.openid = openid
        this.unionid = unionid
        this.headImgUrl = headImgUrl
        this.nickname = nickname
        viewModel.bindWx(openid, unionid, headImgUrl, nickname)
    }

    override fun attachView(smsView: SmsLoginView) {
        super.attachView(smsView)

        viewModel = ViewModelProviders.of(view.activity).get(WxLoginViewModel::class.java)
        viewModel.userInfoResult.observe(view.activity, object : ResponseObserver<UserInfoEntity>() {

            override fun success(data: UserInfoEntity) {
                UserSession.getInstance().saveUserInfo(data)
                view.onLoggedIn(unionid)
                LoadingDialogUtils.dismissLoading()
            }

            override fun error(code: Int, msg: String) {
                LoadingDialogUtils.dismissLoading()
                // The loading dialog is dismissed before branching, so it closes on every error.
                // Codes 205 and 280 go to their own view callbacks, and any other code only shows
                // the server message.
                when (code) {
                    205 -> view.onRegisterSuccess(openid, unionid, headImgUrl, nickname)
                    280 -> view.showPhoneBound()
                    else -> view.showMessage(msg)
                }
            }

        })
    }

}
