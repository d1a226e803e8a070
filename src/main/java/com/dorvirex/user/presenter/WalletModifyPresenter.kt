/*
 * Checks a wallet address typed on the wallet screen and passes it to an activity-scoped view
 * model. The result comes back through the observer that attachView registers. attachView must run
 * before loadWallet or detachView, because both use the view model it obtains. On success the view
 * shows the saved address, and on error it shows the server message.
 */
package com.dorvirex.user.presenter

import androidx.lifecycle.ViewModelProviders
import com.lib.base.common.LoadingResponseObserver
import com.dorvirex.data.cache.entity.UserInfoEntity
import com.dorvirex.user.model.WalletModifyViewModel
import com.dorvirex.user.ui.userinfo.wallet.WalletPresenter
import com.dorvirex.user.ui.userinfo.wallet.WalletView

class WalletModifyPresenter : WalletPresenter() {

    private lateinit var viewModel: WalletModifyViewModel

    override fun detachView() {
        viewModel.cancelRequests()
        super.detachView()
    }

    override fun loadWallet(address: String) {
        // Addresses over 50 characters are rejected without any request, while exactly 50 passes.
        if (address.length > 50) {
            view.showMessage("请输入不超过50个字符")
            return
        }
        viewModel.updateWalletAddress(address)
    }

    override fun attachView(walletView: WalletView) {
        super.attachView(walletView)

        viewModel = ViewModelProviders.of(view.activity).get(WalletModifyViewModel::class.java)
        viewModel.userInfoResult.observe(view.activity,
            object : LoadingResponseObserver<UserInfoEntity>(view.activity) {

                override fun success(data: UserInfoEntity) {
                    view.showMessage("保存成功")
                    view.showBalance(data.wallet_address)
                }

                override fun error(code: Int, msg: String) {
                    view.showMessage(msg)
                }

            })
    }

}
