/*
 * Validates and submits a profile's nickname and avatar: savePerfectInfo rejects bad input with a
 * message and otherwise passes a cleaned nickname to the activity-scoped view model, whose result
 * the observer set up in attachView reports back through onProfileSaved. attachView must run
 * before savePerfectInfo or detachView.
 */
package com.dorvirex.user.presenter

import androidx.lifecycle.ViewModelProviders
import com.lib.base.common.LoadingResponseObserver
import com.dorvirex.data.store.UserSession
import com.dorvirex.user.model.PerfectInfoViewModel
import com.dorvirex.user.ui.userinfo.perfect.PerfectPresenter
import com.dorvirex.user.ui.userinfo.perfect.PerfectView

class PerfectInfoPresenter : PerfectPresenter() {

    private lateinit var viewModel: PerfectInfoViewModel

    override fun detachView() {
        viewModel.cancelRequests()
        super.detachView()
    }

    override fun savePerfectInfo(nickname: String, avatar: String) {
        // This check sees the raw nickname, before newlines and tabs are stripped and the ends
        // trimmed.
        if (UserSession.getInstance().isDefaultNickname(nickname)) {
            mView.showMessage("昵称不合法，请修改后提交")
            return
        }
        if (avatar.isEmpty()){
            mView.showMessage("请先上传您的头像")
            return
        }
        // Newlines and tabs are removed anywhere, then surrounding whitespace is trimmed; for
        // example two spaces, Ann, a newline and a space become Ann with length 3, and only this
        // cleaned value is length-checked and sent.
        val s = nickname.replace("\n", "").replace("\t", "")
        val trim = s.trim()
        // Length counts UTF-16 chars after cleaning, so 16 passes and 17 is rejected.
        if (trim.length > 16) {
            mView.showMessage("昵称不超过16个字符")
            return
        }

        viewModel.completeProfile(trim, avatar)
    }

    override fun attachView(view: PerfectView) {
        super.attachView(view)

        viewModel = ViewModelProviders.of(mView.activity)[PerfectInfoViewModel::class.java]

        viewModel.profileResult.observe(mView.activity, object : LoadingResponseObserver<String>(mView.activity) {
            override fun error(code: Int, msg: String) {
                mView.showMessage(msg)
            }

            override fun success(data: String) {
                mView.showMessage("设置成功")
                mView.onProfileSaved(data)
            }

        })

    }


}
