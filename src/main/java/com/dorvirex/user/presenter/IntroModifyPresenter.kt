/*
 * Lets the user edit a personal introduction: updateIntro checks the length locally and passes
 * valid text to an activity-scoped view model, whose user-info result is observed in attachView.
 * On success the view shows a confirmation and the intro from the returned entity, not the text
 * that was typed. attachView has to run before updateIntro or detachView because both use the
 * lateinit mViewModel.
 */
package com.dorvirex.user.presenter

import androidx.lifecycle.ViewModelProviders
import com.lib.base.common.LoadingResponseObserver
import com.dorvirex.data.cache.entity.UserInfoEntity
import com.dorvirex.user.model.IntroModifyViewModel
import com.dorvirex.user.ui.userinfo.intro.IntroPresenter
import com.dorvirex.user.ui.userinfo.intro.IntroView

class IntroModifyPresenter : IntroPresenter() {

    private lateinit var mViewModel: IntroModifyViewModel

    override fun detachView() {
        mViewModel.cancelRequests()
        super.detachView()
    }

    override fun updateIntro(intro: String) {
        // String length counts UTF-16 units: 50 characters pass, while 51 show the prompt and send
        // nothing.
        if(intro.length > 50){
            mView.showMessage("请输入不超过50个字符")
            return
        }

        mViewModel.updateIntro(intro)
    }

    override fun attachView(view: IntroView) {
        super.attachView(view)
        mViewModel = ViewModelProviders.of(mView.activity).get(IntroModifyViewModel::class.java)
        mViewModel.userInfoResult.observe(mView.activity, object : LoadingResponseObserver<UserInfoEntity>(mView.activity) {
            override fun success(data: UserInfoEntity) {
                mView.showMessage("保存成功")
                // Shows data.intro from the server response, so the view reflects what was
                // actually stored.
                mView.showIntro(data.intro)
            }

            override fun error(code: Int, msg: String) {
                mView.showMessage(msg)
            }
        })
    }
}
