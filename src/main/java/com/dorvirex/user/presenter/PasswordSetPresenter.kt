/*
 * Handles a set-password screen: setPassword checks locally that both entries match and only then
 * asks the activity-scoped view model to submit them, while the observer registered in attachView
 * turns the result into a message and a success callback. attachView must precede setPassword and
 * detachView, because both use the lateinit view model.
 */
package com.dorvirex.user.presenter

import androidx.lifecycle.ViewModelProviders
import com.lib.base.common.LoadingResponseObserver
import com.dorvirex.data.cache.entity.UserInfoEntity
import com.dorvirex.user.model.PasswordSetViewModel
import com.dorvirex.user.ui.setpassword.SetPasswordPresenter
import com.dorvirex.user.ui.setpassword.SetPasswordView

class PasswordSetPresenter : SetPasswordPresenter() {

    private lateinit var viewModel: PasswordSetViewModel

    override fun detachView() {
        viewModel.cancelRequests()
        super.detachView()
    }

    override fun setPassword(password: String, second_password: String) {
        // Mismatched entries stop here with a message and no request; when they match, both values
        // are still passed on.
        if (password != second_password) {
            mView.showMessage("两次密码输入不一致")
            return
        }
        viewModel.setPassword(password, second_password)
    }

    override fun attachView(view: SetPasswordView) {
        super.attachView(view)

        viewModel = ViewModelProviders.of(mView.activity)[PasswordSetViewModel::class.java]

        viewModel.userInfoResult.observe(mView.activity, object : LoadingResponseObserver<UserInfoEntity>(mView.activity) {
            override fun success(data: UserInfoEntity) {
                mView.showMessage("设置成功")
                mView.showSetSuccess()
            }

            override fun error(code: Int, msg: String) {
                mView.showMessage(msg)
            }

        })

    }


}
