/*
 * Submits real-name details through the activity-scoped view model and maps the outcome to the
 * view: any success calls showVerified, and errors go either to a dedicated callback or to a plain
 * message. The view model is created in attachView, so that call must precede submitRealName and
 * detachView.
 */
package com.dorvirex.user.presenter

import androidx.lifecycle.ViewModelProviders
import com.lib.base.common.LoadingResponseObserver
import com.dorvirex.data.cache.entity.LoginResultEntity
import com.dorvirex.user.model.RealNameViewModel
import com.dorvirex.user.ui.realname.RealNamePresenter2
import com.dorvirex.user.ui.realname.RealNameView

class RealNamePresenter : RealNamePresenter2() {

    private lateinit var viewModel: RealNameViewModel

    override fun detachView() {
        viewModel.cancelRequests()
        super.detachView()
    }

    override fun submitRealName(nickname: String, name: String, id_card: String) {
        viewModel.submitRealName(nickname,name, id_card)
    }

    override fun attachView(view: RealNameView) {
        super.attachView(view)

        viewModel = ViewModelProviders.of(mView.activity)[RealNameViewModel::class.java]

        viewModel.loginResult.observe(mView.activity, object : LoadingResponseObserver<LoginResultEntity>(mView.activity) {
            override fun success(data: LoginResultEntity) {
                // The LoginResultEntity payload is ignored; only the fact of success matters here.
                mView.showVerified()
            }

            override fun error(code: Int, msg: String) {
                // Error code 280 gets its own view callback instead of the message
                if (code==280){
                    mView.showIdCardBound()
                }else {
                    // Every other error code shows the server-supplied message.
                    mView.showMessage(msg)
                }
            }

        })

    }

}
