/*
 * Validates answer text, sends it through an activity-scoped view model, and reacts to the result
 * observed on answerLiveData. attachView must run before submitAnswer or detachView, because it
 * creates the view model they use. LoadingResponseObserver is built with the activity.
 */
package com.dorvirex.question.presenter

import android.content.DialogInterface
import androidx.lifecycle.ViewModelProviders
import com.lib.base.common.LoadingResponseObserver
import com.lib.base.common.MessageUtils
import com.dorvirex.data.event.QsAnswerEvent
import com.dorvirex.data.store.AppCacheManager
import com.dorvirex.question.R
import com.dorvirex.question.model.QsAnswerViewModel
import com.dorvirex.question.ui.answer.AnswerPresenter
import com.dorvirex.question.ui.answer.AnswerView
import org.greenrobot.eventbus.EventBus

class QsAnswerPresenter : AnswerPresenter() {
    private lateinit var viewModel: QsAnswerViewModel

    override fun detachView() {
        viewModel.unSubscribe()
        super.detachView()
    }

    override fun submitAnswer(content: String, problem_id: String) {
        // Text shorter than 10 characters is rejected locally and no request is sent; e.g. a
        // 9-character answer only shows the prompt.
        if (content.length < 10) {
            view.showMessage("请输入至少10个字符")
            return
        }
        viewModel.submitAnswer(content, problem_id)
    }

    override fun attachView(view: AnswerView) {
        super.attachView(view)
        viewModel = ViewModelProviders.of(this.view.activity).get(QsAnswerViewModel::class.java)
        viewModel.answerLiveData.observe(this.view.activity, object: LoadingResponseObserver<String>(this.view.activity){
            override fun success(s: String) {
                // Subscribers are told about the new answer, and the saved answer draft is
                // cleared only after a successful submit.
                EventBus.getDefault().post(QsAnswerEvent())
                AppCacheManager.getInstance().clearEditAnswer()
                // The screen closes only when the success tip is dismissed, not as soon as the
                // submit succeeds.
                MessageUtils.showTipWithListener(this@QsAnswerPresenter.view.activity, R.drawable.ic_tip_success, "回答提交成功", DialogInterface.OnDismissListener {
                    this@QsAnswerPresenter.view.finish()
                })
            }

            override fun error(code: Int, msg: String) {
                // On failure the saved draft is kept and the screen stays open, showing the
                // server's message.
                this@QsAnswerPresenter.view.showMessage(msg)
            }
        })
    }
}
