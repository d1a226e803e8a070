/*
 * Runs a transfer flow for a CalculateForceView, with one LiveData observer for each view-model
 * request, all registered in attachView. loadCalculateInfo starts a chain: auth with the stored
 * pay token, then caching of that auth, then a transfer check whose first result only fills
 * giftRatio. getCurrentForce returns giftRatio. transferForce validates its input, throttles
 * retries after a failed payment, and pays either directly or after an ad succeeds.
 */
package com.dorvirex.my.presenter

import android.text.TextUtils
import androidx.lifecycle.ViewModelProviders
import com.alibaba.android.arouter.launcher.ARouter
import com.lib.base.base.BaseActivity
import com.lib.base.common.LoadingResponseObserver
import com.brivirix.ad.AdInstance
import com.brivirix.ad.AdListener
import com.dorvirex.api.module.my.entity.CalculateTransferCheckEntity
import com.dorvirex.api.module.my.entity.MyCalculateEntity
import com.dorvirex.api.module.my.entity.TLBCPayEntity
import com.dorvirex.api.net.ResponseObserver
import com.dorvirex.data.AppRouter
import com.dorvirex.data.cache.entity.AdvertisingData
import com.dorvirex.data.cache.entity.TLBCAuthEntity
import com.dorvirex.data.store.AppCacheManager
import com.dorvirex.my.model.MyCalculateViewModel
import com.dorvirex.my.ui.calculateforce.CalculateForcePresenter
import com.dorvirex.my.ui.calculateforce.CalculateForceView

class MyCalculatePresenter : CalculateForcePresenter() {

    private lateinit var viewModel: MyCalculateViewModel
    // Time of the last failed transfer, used to throttle retries
    private var lastRequestTime: Long = 0
    /**
     * Stays at -1.0 until the first transfer check succeeds, so a negative value means no ratio
     * has been loaded yet.
     */
    private var giftRatio = -1.0

    override fun attachView(view: CalculateForceView?) {
        super.attachView(view)
        viewModel = ViewModelProviders.of(mView.activity).get(MyCalculateViewModel::class.java)
        viewModel.mineLiveData.observe(mView.activity, object : ResponseObserver<MyCalculateEntity>() {
            override fun success(t: MyCalculateEntity) {
                mView.showContent()
                mView.showCalculateInfo(t)
            }

            override fun error(code: Int, msg: String) {
                mView.showContent()
                mView.showMessage(msg)
                mView.showToast("加载失败，请稍后重试")
            }

        })
        viewModel.advertisingLiveData.observe(mView.activity, object : ResponseObserver<List<AdvertisingData>>() {
            override fun success(t: List<AdvertisingData>) {
                mView.showAdvertising(t)
            }

            override fun error(code: Int, msg: String) {
                mView.showAdvertising(listOf())
            }

        })
        
        viewModel.authLiveData.observe(mView.activity, object : LoadingResponseObserver<TLBCAuthEntity>(mView.activity) {
            override fun success(t: TLBCAuthEntity) {
                t.ver_Time = System.currentTimeMillis()
                AppCacheManager.getInstance().saveTlbcAuth(t)
                // Every successful auth leads to a transfer check, and that check is where
                // giftRatio gets set.
                viewModel.loadTransferCheck()
            }

            override fun error(code: Int, msg: String) {
                // A failure with code 422 shows nothing, and every other code reaches the view as
                // a message.
                if (code != 422) {
                    mView.showMessage(msg)
                }
            }

        })

        viewModel.transferCheckLiveData.observe(mView.activity, object : LoadingResponseObserver<CalculateTransferCheckEntity>(mView.activity) {
            override fun success(entity: CalculateTransferCheckEntity) {
                // The first result only stores the gift ratio
                if (giftRatio >= 0) {
                    mView.showTransferCheck(entity)
                } else {
                    giftRatio = entity.gift_arithmetic
                }
            }

            override fun error(code: Int, msg: String) {
                // Code 202 opens the pay-password page instead of showing the error text.
                if (code == 202) {
                    openPayPasswordPage()
                } else {
                    mView.showMessage(msg)
                }
            }
        })

        viewModel.payLiveData.observe(mView.activity,
                object : LoadingResponseObserver<TLBCPayEntity>(mView.activity) {
                    override fun success(entity: TLBCPayEntity) {
                        AppRouter.refreshUserData(mView.activity)
                        mView.showMessage("转赠成功")
                        mView.showEmpty()
                    }

                    override fun error(code: Int, msg: String) {
                        // Only a failed payment starts the throttle. A success leaves
                        // lastRequestTime unchanged, so the next transfer is not delayed.
                        lastRequestTime = System.currentTimeMillis()
                        mView.showMessage(msg)
                    }

                })
    }

    override fun detachView() {
        viewModel.unsubscribe()
        super.detachView()
    }

    override fun loadCalculateInfo() {
        // A null or empty pay token skips the auth request and opens the pay-password page.
        if (!AppCacheManager.getInstance().payToken.isNullOrEmpty()) {
            viewModel.loadTlbcAuth(AppCacheManager.getInstance().payToken)
        } else {
            openPayPasswordPage()
        }
    }

    override fun getCurrentForce(): Double {
        return giftRatio
    }

    override fun checkTransfer() {
        // Reloads the mine data, and the mineLiveData observer passes the result to
        // showCalculateInfo.
        viewModel.loadMine()
    }

    override fun loadAdvertising() {
        viewModel.loadAdvertising()
    }

    override fun transferForce(id: String, number: String, isWatchAd: Boolean) {
        if (TextUtils.isEmpty(id)) {
            mView.showMessage("请输入对方示例ID")
            return
        }
        // Only the exact string "0" is rejected here. Any other number string goes on to the
        // throttle check.
        if ("0" == number) {
            mView.showMessage("请选择要转赠的绿钻")
            return
        }

        // Counts whole seconds since the last failed payment, and a request within 5 seconds is
        // refused. For example, a failure 2.4 s ago gives diff 2, so the message asks the user to
        // wait 6 - 2 = 4 seconds. While lastRequestTime is still 0, the difference is large and
        // the check passes.
        var diff = System.currentTimeMillis() - lastRequestTime
        diff /= 1000
        if (diff <= 5) {
            mView.showMessage("频繁请求，请${6 - diff}秒后再操作")
            return
        }

        // When isWatchAd is set, payment waits for the ad's success callback, and a null activity
        // means no payment is made. The activity is cast to BaseActivity for the ad call.
        if (isWatchAd) {
            mView.activity?.let {
                AdInstance.requestPermissionAndLoad(it as BaseActivity, "YOUR_AD_PLACEMENT_ID", object :
                        AdListener {
                    override fun success() {
                        viewModel.pay(id, number, 0.0)
                    }
                })
            }
        } else {
            viewModel.pay(id, number, 0.0)
        }
    }

    private fun openPayPasswordPage() {
        ARouter.getInstance().build("/user/VerPayPasswordActivity").navigation()
    }
}
