/*
 * Reacts to the user-info result of a flash-verification view model scoped to the activity and
 * does not start requests itself. On success it saves the user to UserSession and then tells the
 * view to showLoading5; on failure it either hides the loading state or shows the error message.
 * attachView must run before detachView, since detachView cancels requests through the lateinit
 * mViewModel.
 */
package com.dorvirex.user.presenter

import androidx.lifecycle.ViewModelProviders
import com.lib.base.common.LoadingResponseObserver
import com.dorvirex.data.cache.entity.UserInfoEntity
import com.dorvirex.data.store.UserSession
import com.dorvirex.user.model.FlashVerificationViewModel
import com.dorvirex.user.ui.login.flash.FlashPresenter
import com.dorvirex.user.ui.login.flash.FlashView

class FlashVerificationPresenter : FlashPresenter() {

    private lateinit var mViewModel: FlashVerificationViewModel

    override fun detachView() {
        mViewModel.cancelRequests()
        super.detachView()
    }

    override fun attachView(view: FlashView) {
        super.attachView(view)
        mViewModel = ViewModelProviders.of(mView.activity).get(FlashVerificationViewModel::class.java)
        mViewModel.userInfoResult.observe(mView.activity, object : LoadingResponseObserver<UserInfoEntity>(mView.activity) {
            override fun success(data: UserInfoEntity) {
                // Saving happens before the view is told, so the session is populated when the
                // view reacts.
                UserSession.instance.saveUserInfo(data)
                mView.showLoading5()
            }

            override fun error(code: Int, msg: String) {
                // Code 280 only hides the loading state with no message; any other code shows msg.
                if (code == 280) {
                    mView.hideLoading()
                } else {
                    mView.showMessage(msg)
                }
            }
        })
    }

}
