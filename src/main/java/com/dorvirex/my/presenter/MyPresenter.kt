/*
 * Backs the user's own screen: attachView binds four LiveData observers from the fragment-scoped
 * MyViewModel, and these turn each result or failure into view calls. The other methods only start
 * ViewModel requests. One request stamps the stored last-login time. It is skipped when that time
 * already falls on today, and the loading flag keeps overlapping calls from starting it twice.
 * Failures of the entry and VIP loads reach the view as null, not as a message.
 */
package com.dorvirex.my.presenter

import androidx.lifecycle.ViewModelProviders
import com.lib.base.common.LoadingResponseObserver
import com.lib.base.util.DateUtils
import com.dorvirex.api.module.my.entity.MyEnterWrapEntity
import com.dorvirex.api.module.my.entity.ShakeEventEntity
import com.dorvirex.api.module.user.entity.VipEntity
import com.dorvirex.api.net.ResponseObserver
import com.dorvirex.data.store.UserSession
import com.dorvirex.my.model.MyViewModel
import com.dorvirex.my.ui.AbstractMyPresenter
import com.dorvirex.my.ui.MyView

class MyPresenter: AbstractMyPresenter() {

    private lateinit var viewModel: MyViewModel

    /**
     * True while loadStringData is outstanding; both callbacks of its observer clear it so that a
     * later call can try again.
     */
    private var loading = false


    override fun attachView(view: MyView) {
        super.attachView(view)

        viewModel = ViewModelProviders
            .of(mView.fragment)
            .get(MyViewModel::class.java)

        viewModel.stringLiveData.observe(mView.fragment, object :
            LoadingResponseObserver<String>(mView.activity, "加载中...") {
            override fun success(data: String) {
                loading = false
                val entity = UserSession.getInstance().userInfo
                // Stored in seconds: 5,500 ms becomes 5. After this save, later loadEnterWrap
                // calls on the same day return early.
                entity.last_login_timestamp = System.currentTimeMillis() / 1000
                UserSession.getInstance().saveUserInfo(entity)
                mView.dismissDialog()
                mView.showVipStatus(true)
            }

            override fun error(code: Int, msg: String) {
                loading = false
                mView.showMessage(msg)
            }
        })

        viewModel.shakeLiveData.observe(mView.fragment, object : ResponseObserver<ShakeEventEntity>() {
            override fun success(data: ShakeEventEntity) {
                mView.refreshView()
                mView.showShakeEvent(data)
            }

            override fun error(code: Int, msg: String) {
                mView.refreshView()
                mView.showMessage(msg)
                mView.showEmpty()
            }
        })

        viewModel.enterLiveData.observe(mView.fragment, object : ResponseObserver<MyEnterWrapEntity>() {
            override fun success(data: MyEnterWrapEntity) {
                mView.showEnterWrap(data)
            }

            override fun error(code: Int, msg: String) {
                mView.showEnterWrap(null)
            }
        })

        viewModel.vipLiveData.observe(mView.fragment,
            object : ResponseObserver<VipEntity>() {
                override fun success(data: VipEntity) {
                    mView.showVipInfo(data)
                }

                override fun error(code: Int, msg: String) {
                    mView.showVipInfo(null)
                }
            })
    }

    override fun detachView() {
        viewModel.unsubscribe()
        super.detachView()
    }

    override fun loadMyInfo() {
        viewModel.loadEnter()
    }

    override fun sendVerifyCode(biz_id: String, observer: ResponseObserver<String>) {
        // The caller's observer gets the result, and this presenter adds no handling of its own.
        viewModel.requestBiz(biz_id, observer)
    }

    override fun loadVip() {
        viewModel.loadVip()
    }

    override fun loadShakeEvent() {
        viewModel.loadShake()
        // hideLoading runs straight after the request is started, not when its result comes back.
        mView.hideLoading()
    }

    override fun loadEnterWrap() {
        // A login time stamped today means the view gets the status without any request.
        if (DateUtils.isToday(UserSession.getInstance().userInfo.last_login_timestamp)) {
            mView.showVipStatus(false)
            return
        }
        if(loading) return

        viewModel.loadStringData()
        // The flag is set after the call is issued, so a second call before either callback
        // arrives stops at the check above.
        loading = true
    }
}
