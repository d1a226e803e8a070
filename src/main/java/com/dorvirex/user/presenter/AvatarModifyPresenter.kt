/*
 * Wires the avatar-edit screen to an activity-scoped view model: a new avatar goes to the view
 * model, and its string result comes back through an observer that updates the view. attachView
 * must run first because it sets mViewModel, which updateUserInfo and detachView then use. Because
 * the view model is fetched from the activity, presenters on the same activity share one instance.
 */
package com.dorvirex.user.presenter

import androidx.lifecycle.ViewModelProviders
import com.lib.base.common.LoadingResponseObserver
import com.dorvirex.user.model.AvatarModifyViewModel
import com.dorvirex.user.ui.userinfo.UserInfoPresenter
import com.dorvirex.user.ui.userinfo.UserInfoView

class AvatarModifyPresenter : UserInfoPresenter() {

    private lateinit var mViewModel: AvatarModifyViewModel

    override fun detachView() {
        // Pending requests are cancelled before super.detachView so the view is still attached
        // while this runs.
        mViewModel.cancelRequests()
        super.detachView()
    }

    override fun updateUserInfo(avatar: String) {
        mViewModel.updateAvatar(avatar)
    }

    override fun attachView(view: UserInfoView) {
        super.attachView(view)
        // mView is read only after super.attachView, so the super call has to come first.
        mViewModel = ViewModelProviders.of(mView.activity).get(AvatarModifyViewModel::class.java)

        // The observer is bound to the activity's lifecycle, so callbacks stop once the activity
        // is destroyed.
        mViewModel.avatarResult.observe(mView.activity, object : LoadingResponseObserver<String>(mView.activity) {
            override fun success(data: String) {
                mView.showMessage("头像修改成功")
                mView.showNickname(data)
            }

            override fun error(code: Int, msg: String) {
                mView.showMessage(msg)
            }
        })
    }
}
