/*
 * Handles account-and-password login: login forwards the credentials to an activity-scoped view
 * model with no local checks, and attachView observes the resulting user info. On success the user
 * is saved to UserSession before the view shows the login page. On failure the server message is
 * shown. attachView must run before login or detachView because it sets the lateinit mViewModel.
 */
package com.dorvirex.user.presenter

import androidx.lifecycle.ViewModelProviders
import com.lib.base.common.LoadingResponseObserver
import com.dorvirex.data.cache.entity.UserInfoEntity
import com.dorvirex.data.store.UserSession
import com.dorvirex.user.model.PasswordLoginViewModel
import com.dorvirex.user.ui.login.PasswordLoginPresenter2
import com.dorvirex.user.ui.login.PasswordLoginView

class PasswordLoginPresenter : PasswordLoginPresenter2() {

    private lateinit var mViewModel: PasswordLoginViewModel

    override fun detachView() {
        mViewModel.cancelRequests()
        super.detachView()
    }

    override fun login(account: String, password: String) {
        mViewModel.login(account, password)
    }

    override fun attachView(view: PasswordLoginView) {
        super.attachView(view)
        mViewModel = ViewModelProviders.of(mView.activity).get(PasswordLoginViewModel::class.java)
        // Passes a custom loading text so the observer's progress indicator reads as a login in
        // progress while the request runs.
        mViewModel.userInfoResult.observe(mView.activity, object : LoadingResponseObserver<UserInfoEntity>(mView.activity, "正在登录...") {
            override fun success(data: UserInfoEntity) {
                // The session is written before showLoginPage so the next screen can read the
                // logged-in user.
                UserSession.instance.saveUserInfo(data)
                mView.showLoginPage()
            }

            override fun error(code: Int, msg: String) {
                mView.showMessage(msg)
            }
        })
    }

}
