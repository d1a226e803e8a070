/*
 * Drives the question-editing screen: it checks the typed question before sending it and shows the
 * server's replies. `attachView` must run first, because it fetches the activity-scoped
 * `QsEditViewModel` and subscribes to its three LiveData streams. Each stream reports one result:
 * the free-quota result turns the submit button on or off, the answer text is stored in
 * `draftContent` and shown, and a submit result updates the user's saved question count and posts
 * refresh events. `saveQuestion` sends a submission only after all its checks pass, and asks for
 * the pay password first when the reward is above zero.
 */
package com.dorvirex.question.presenter

import android.content.DialogInterface
import android.text.TextUtils
import androidx.lifecycle.ViewModelProviders
import com.lib.base.common.GyroPayManager
import com.lib.base.common.LoadingResponseObserver
import com.lib.base.common.MessageUtils
import com.dorvirex.api.module.question.entity.SubmitQsFreeEntity
import com.dorvirex.api.net.ResponseObserver
import com.dorvirex.data.event.QuestionListRefreshEvent
import com.dorvirex.data.event.UserInfoUpdateEvent
import com.dorvirex.data.store.AppCacheManager
import com.dorvirex.data.store.UserSession
import com.dorvirex.question.R
import com.dorvirex.question.model.QsEditViewModel
import com.dorvirex.question.ui.edit.EditPresenter
import com.dorvirex.question.ui.edit.EditView
import org.greenrobot.eventbus.EventBus

class QsEditPresenter : EditPresenter() {

    // Cached after the first successful load, so later calls skip the request
    private var draftContent: String? = null
    /**
     * Set in `attachView`, so calling `detachView` or any loader before `attachView` fails on the
     * uninitialized property.
     */
    private lateinit var viewModel: QsEditViewModel

    override fun detachView() {
        viewModel.unSubscribe()
        super.detachView()
    }

    override fun loadOptions() {
        viewModel.loadFreeQuota()
    }

    /**
     * `TextUtils.isEmpty` is true for both null and "", so the `!!` is only reached once a
     * non-empty text has been cached.
     */
    override fun submit() {
        if (!TextUtils.isEmpty(draftContent))
            view.showMessage30(draftContent!!)
        else viewModel.loadAnswer()
    }

    override fun saveQuestion(
        content: String,
        answer_tl_id: String,
        reward_tlbc: String,
        onlooker_tlbc: String,
        circleId: String,
        topic_id: String,
        isPaid: Boolean,
    ) {
        // The checks run in order and stop at the first failure, so the user sees one message at a
        // time.
        if (content.length < 10) {
            view.showMessage("请输入至少10个字符")
            return
        }
        if (TextUtils.isEmpty(answer_tl_id)) {
            view.showMessage("请选择邀请回答的KOL")
            return
        }
        if (TextUtils.isEmpty(reward_tlbc)) {
            view.showMessage("问题价值不能为空")
            return
        }
        val r = reward_tlbc.toDoubleOrNull()
        if (r == null) {
            view.showMessage("请输入有效的问题价值")
            return
        }
        // A paid question may use a reward of 0, but not a value between 0 and 10. A question that
        // is not paid needs at least 10. For example, "5" is rejected in both cases, while "0" is
        // rejected only when `isPaid` is false.
        if (isPaid && r < 10 && r > 0) {
            view.showMessage("问题价值不可以少于10TLBC")
            return
        }
        if (!isPaid && r < 10) {
            view.showMessage("问题价值不可以少于10TLBC")
            return
        }
        // A blank onlooker fee counts as 0. Text that is not a number becomes null and is rejected
        // below.
        val o = if (TextUtils.isEmpty(onlooker_tlbc)) 0.0 else onlooker_tlbc.toDoubleOrNull()
        if (o == null) {
            view.showMessage("请输入有效的围观费用")
            return
        }
        // The fee may be at most a tenth of the reward: with reward 50, a fee of 5 passes and 6 is
        // rejected.
        if (o > r / 10) {
            view.showMessage("围观费用不得超过问题价值的10%")
            return
        }
        // The original `reward_tlbc` text is sent, not the parsed number. A blank onlooker fee is
        // sent as "0".
        val submit = { pay_token: String ->
            viewModel.submitQuestion(
                content,
                answer_tl_id,
                reward_tlbc,
                if (TextUtils.isEmpty(onlooker_tlbc)) "0" else onlooker_tlbc,
                circleId,
                topic_id,
                pay_token
            )
        }
        // A paid question needs the pay password to be verified first
        if (r > 0) GyroPayManager
            .showVerPayPasswordDialog(
                view.activity,
                view.activity.layoutInflater,
                4
            ) { submit(it.pay_token) }
        else submit("")
    }

    /**
     * `ViewModelProviders.of(view.activity)` ties the view model to the activity. The observers
     * are also tied to the activity's lifecycle, so they stop once it is destroyed.
     */
    override fun attachView(view: EditView) {
        super.attachView(view)
        viewModel =
            ViewModelProviders.of(view.activity)[QsEditViewModel::class.java]
        viewModel.freeEntityLiveData.observe(
            view.activity,
            object : ResponseObserver<SubmitQsFreeEntity>() {
                override fun success(data: SubmitQsFreeEntity) {
                    // A status of 1 turns submit on. Any other value turns it off.
                    this@QsEditPresenter.view.setSubmitEnabled(data.status == 1)
                }

                override fun error(code: Int, msg: String) {
                    this@QsEditPresenter.view.showMessage(msg)
                }
            })
        viewModel.answerLiveData.observe(
            view.activity,
            object : LoadingResponseObserver<String>(view.activity) {
                override fun success(data: String) {
                    draftContent = data
                    this@QsEditPresenter.view.showMessage30(data)
                }

                override fun error(code: Int, msg: String) {
                    this@QsEditPresenter.view.showMessage(msg)
                }
            })
        viewModel.submitResultLiveData.observe(
            view.activity,
            object : LoadingResponseObserver<String>(view.activity) {
                override fun success(data: String) {
                    // After a successful submit, the question count in the stored user info goes
                    // up by one and is saved. Listeners are told to reload the user info and the
                    // question list, and the edit cache is cleared.
                    val entity = UserSession.getInstance().userInfo
                    entity.my_problems++
                    UserSession.getInstance().saveUserInfo(entity)
                    EventBus.getDefault().post(UserInfoUpdateEvent())
                    EventBus.getDefault().post(QuestionListRefreshEvent())
                    AppCacheManager.getInstance().clearEditQuestion()
                    // The screen closes only when the success tip is dismissed.
                    MessageUtils.showTipWithListener(
                        this@QsEditPresenter.view.activity,
                        R.drawable.ic_tip_success,
                        "问题提交成功",
                        DialogInterface.OnDismissListener { this@QsEditPresenter.view.finish() }
                    )
                }

                override fun error(code: Int, msg: String) {
                    this@QsEditPresenter.view.showMessage(msg)
                }
            })
    }
}
