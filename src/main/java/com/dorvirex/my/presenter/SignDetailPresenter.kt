/*
 * Connects a sign-in screen to SignDetailViewModel: view requests are forwarded as view-model
 * loads, and attachView subscribes to three LiveData streams whose results go back to the view.
 * The progress returned for signIn is cached so that a later reward claim can update it locally
 * instead of reloading it. loadProgress writes rewardType before the claim request, and the result
 * observer reads it when the answer arrives.
 */
package com.dorvirex.my.presenter

import androidx.lifecycle.ViewModelProviders
import com.lib.base.common.LoadingResponseObserver
import com.dorvirex.api.module.my.entity.SignDataEntity
import com.dorvirex.api.module.my.entity.SignProgressEntity
import com.dorvirex.api.net.ResponseObserver
import com.dorvirex.my.model.SignDetailViewModel
import com.dorvirex.my.ui.sign.SignPresenter
import com.dorvirex.my.ui.sign.SignView

class SignDetailPresenter : SignPresenter() {
    /**
     * Reward tier of the latest claim; only 3, 5 and 7 change a flag in the cached progress.
     */
    private  var  rewardType = 3

    /**
     * Created lazily from the attached view's activity, so its first access needs a view to be
     * attached.
     */
    private val viewModel: SignDetailViewModel by lazy {
        ViewModelProviders.of(view.activity)
                .get(SignDetailViewModel::class.java)
    }
    /**
     * Last progress returned for signIn; while it is null, successful claim results are ignored.
     */
    private var progress : SignProgressEntity? = null

    override fun detachView() {
        viewModel.unsubscribe()
        super.detachView()
    }


    /**
     * 加载签到数据
     */
    override fun loadSignData() {
        viewModel.loadSignData()
    }



    /**
     * 签到详情
     */
    override fun  signIn(){
        viewModel.loadSignProgress()
    }




    /**
     *  3,5,7天宝箱领取
     */
    override fun loadProgress(rewardType : Int) {
       // Stored before the request so the result observer knows which flag to set.
       this.rewardType = rewardType
        viewModel.loadSignResult(rewardType)
    }


    override fun attachView(view: SignView) {
        super.attachView(view)
        val activity = view.activity
        viewModel.signDataLiveData.observe(activity, object : LoadingResponseObserver<SignDataEntity>(activity) {
            override fun success(data: SignDataEntity) {
                this@SignDetailPresenter.view.showSignData(data)
            }

            override fun error(code: Int, msg: String) {
                this@SignDetailPresenter.view.showMessage(msg)
            }
        })

        viewModel.signProgressLiveData.observe(activity, object : ResponseObserver<SignProgressEntity>() {
            override fun success(data: SignProgressEntity) {
                  progress =  data
                this@SignDetailPresenter.view.showSignProgress(data,true)
            }

            override fun error(code: Int, msg: String) {
                this@SignDetailPresenter.view.showMessage(msg)
            }
        })

        viewModel.signResultLiveData.observe(activity, object : LoadingResponseObserver<String>(activity) {
            override fun success(data: String) {
                // Example: after loadProgress(5) succeeds, two_reward becomes 1 and the cached
                // progress is shown again with false; with no cached progress nothing is shown.
                if (progress != null) {
                    when (rewardType) {
                        3 -> progress?.one_reward = 1
                        5 -> progress?.two_reward = 1
                        7 -> progress?.three_reward = 1
                    }
                    view.showSignProgress(progress!!,false)
                    view.showMessage("领取成功")
                }
            }

            override fun error(code: Int, msg: String) {
                view.showMessage(msg)
            }
        })
    }
}
