/*
 * Validates and cleans a nickname before sending it to an activity-scoped view model, and shows
 * the saved nickname when the observed result arrives. Validation runs in a set order: a
 * default-name check on the raw input, then removal of line breaks and tabs and trimming, then a
 * length limit on the cleaned text. Any failed check shows a message and sends no request.
 * attachView must be called first because it sets the lateinit mViewModel.
 */
package com.dorvirex.user.presenter

import androidx.lifecycle.ViewModelProviders
import com.lib.base.common.LoadingResponseObserver
import com.dorvirex.data.cache.entity.UserInfoEntity
import com.dorvirex.data.store.UserSession
import com.dorvirex.user.model.NikeModifyViewModel
import com.dorvirex.user.ui.userinfo.nike.NikePresenter
import com.dorvirex.user.ui.userinfo.nike.NikeView

class NikeModifyPresenter : NikePresenter() {

    private lateinit var mViewModel: NikeModifyViewModel

    override fun detachView() {
        mViewModel.cancelRequests()
        super.detachView()
    }

    override fun updateNickname(nickname: String) {

        // This check sees the raw input, before line breaks, tabs and surrounding spaces are
        // removed.
        if (UserSession.instance.isDefaultNickname(nickname)) {
            mView.showMessage("昵称不合法，请修改后提交")
            return
        }

        //去除 "\n"、"\t" 字符及首尾空白
        var nickname = nickname
        // Removes newline and tab characters.
        nickname = nickname.replace("\n", "").replace("\t", "")
        nickname = nickname.trim()

        // The limit applies after cleanup: "  abc\t\n" becomes "abc" (length 3), and 18 characters
        // that include two tabs shrink to 16 and still pass.
        if (nickname.length > 16) {
            mView.showMessage("请输入不超过16个字符")
            return
        }

        mViewModel.updateNickname(nickname)
    }

    override fun attachView(view: NikeView) {
        super.attachView(view)
        mViewModel = ViewModelProviders.of(mView.activity).get(NikeModifyViewModel::class.java)
        mViewModel.userInfoResult.observe(mView.activity, object : LoadingResponseObserver<UserInfoEntity>(mView.activity) {
            override fun success(data: UserInfoEntity) {
                mView.showMessage("修改成功")
                // Shows the nickname returned by the server, not the local cleaned string.
                mView.showNickname(data.nickname)
            }

            override fun error(code: Int, msg: String) {
                mView.showMessage(msg)
            }
        })
    }
}
