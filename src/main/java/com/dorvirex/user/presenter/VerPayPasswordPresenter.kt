/*
 * Checks a pay password: sendCode sends the entered password for verification rather than
 * requesting an SMS, and on success the returned pay_token is saved through AppCacheManager before
 * the view is told the check passed. Errors reach the view through two callbacks, as the error
 * handler shows; attachView must run first because the view model is lateinit.
 */
package com.dorvirex.user.presenter

import androidx.lifecycle.ViewModelProviders
import com.lib.base.common.LoadingResponseObserver
import com.dorvirex.api.module.user.entity.VerPayPasswordEntity
import com.dorvirex.data.store.AppCacheManager
import com.dorvirex.user.model.VerPayPasswordViewModel
import com.dorvirex.user.ui.paypassword.verification.VerificationPresenter
import com.dorvirex.user.ui.paypassword.verification.VerificationView

class VerPayPasswordPresenter : VerificationPresenter() {
    private lateinit var viewModel: VerPayPasswordViewModel

    override fun detachView() {
        viewModel.cancelRequests()
        super.detachView()
    }

    override fun sendCode(pay_password: String) {
        viewModel.verifyPayPassword(pay_password)
    }

    override fun attachView(view: VerificationView) {
        super.attachView(view)

        viewModel = ViewModelProviders.of(mView.activity)[VerPayPasswordViewModel::class.java]

        viewModel.verPayPasswordResult.observe(mView.activity, object : LoadingResponseObserver<VerPayPasswordEntity>(mView.activity) {
            override fun success(data: VerPayPasswordEntity) {
                // let runs its block on whatever savePayToken returns, so showVerified follows
                // each save that returns, whatever its result.
                AppCacheManager.getInstance().savePayToken(data.pay_token).let {
                    mView.showVerified()
                }
            }

            override fun error(code: Int, msg: String) {
                // Error code 281 gets its own view callback instead of the message
                if (code==281){
                    mView.showVerifyError()
                }else {
                    mView.showMessage(msg)
                }
                // Runs after either branch, so every error, code 281 included, also ends with
                // showVerifyFailed.
                mView.showVerifyFailed()

            }

        })

    }
}
