/*
 * Runs a question detail screen. attachView observes the activity-scoped detail LiveData, which
 * stores the loaded question and replaces list with its related questions. Viewing and voting use
 * view-model calls that take their own observers. On success they change the matching row in list,
 * or the passed entity, and ask the view to redraw. Positions refer to indexes in list as last
 * filled by a detail response. attachView must run first because it creates viewModel and list.
 */
package com.dorvirex.question.presenter

import androidx.lifecycle.ViewModelProviders
import com.lib.base.common.GyroPayManager
import com.lib.base.common.LoadingResponseObserver
import com.dorvirex.api.module.question.entity.QuestionListWrapEntity.QuestionListEntity
import com.dorvirex.api.net.ResponseObserver
import com.dorvirex.question.model.QsDetailViewModel
import com.dorvirex.question.ui.detail.DetailPresenter
import com.dorvirex.question.ui.detail.DetailView

class QsDetailPresenter : DetailPresenter() {

    private lateinit var viewModel: QsDetailViewModel
    private lateinit var list: MutableList<QuestionListEntity>
    /**
     * Question from the latest successful detail load; null until one arrives.
     */
    private var currentQuestion: QuestionListEntity? = null

    override fun detachView() {
        viewModel.unSubscribeAll()
        super.detachView()
    }

    override fun getQuestions(): List<QuestionListEntity> {
        return list
    }

    override fun refresh() {
        // The result arrives through the observer set up in attachView, which replaces
        // currentQuestion and list.
        viewModel.loadQuestionDetail(view.questionId)
    }

    override fun getQuestion(): QuestionListEntity? {
        return currentQuestion
    }

    override fun updateQuestion(entity: QuestionListEntity, position: Int, needPay: Boolean) {
        // Request held until a pay token is known, so the paid and free paths share one success
        // handler.
        val look = {
            pay_token: String ->
            viewModel.lookQuestion(entity._id, pay_token, object : ResponseObserver<String>(){
                override fun success(s: String) {
                    view.showMessage("围观成功")
                    // A position of -1 marks an entity that is not a list row; it is updated
                    // directly and redrawn as the main question info.
                    if (position>-1){
                        list[position].onlooker_num = plusOne(list[position].onlooker_num)
                        list[position].is_look = 1
                        list[position].isShowContent = true
                        view.updateCount(position)
                    }else{
                        entity.onlooker_num = plusOne(entity.onlooker_num)
                        entity.is_look = 1
                        view.showQuestionInfo(entity)
                    }
                }

                override fun error(code: Int, msg: String) {
                    this@QsDetailPresenter.view.showMessage(msg)
                }
            })
        }
        // When payment is required, the request is sent only after the pay password dialog
        // supplies a token; otherwise it is sent at once with an empty token.
        if (needPay){
            GyroPayManager.showVerPayPasswordDialog(view.activity, view.activity.layoutInflater, 5){
                look(it.pay_token)
            }
        }else{
            look("")
        }
    }

    // Increments a numeric count; a value that is not a number is kept as it is
    private fun plusOne(count: Any?): String {
        // E.g. 41 gives "42", "abc" stays "abc", and null becomes the text "null".
        val text = count.toString()
        return text.toLongOrNull()?.let { (it + 1).toString() } ?: text
    }

    override fun setQuestionState(_id: String, position: Int) {
        viewModel.voteQuestion(_id, object : ResponseObserver<String>() {
            override fun success(s: String) {
                // position must be a valid index into list; the local vote state changes only
                // after the server accepts the vote.
                list[position].vote_status = 1
                list[position].vote_num = list[position].vote_num + 1
                view.updateCount(position)
            }

            override fun error(code: Int, msg: String) {
                view.showMessage(msg)
            }
        })
    }

    override fun attachView(view: DetailView) {
        super.attachView(view)
        viewModel = ViewModelProviders.of(this.view.activity).get(QsDetailViewModel::class.java)
        viewModel.detailLiveData.observe(this.view.activity, object : LoadingResponseObserver<QuestionListEntity>(this.view.activity) {
            override fun success(data: QuestionListEntity) {
                currentQuestion = data
                list.clear()
                // When other_problem_list is null, list stays empty after the clear.
                if (data.other_problem_list != null) {
                    list.addAll(data.other_problem_list!!)
                }
                this@QsDetailPresenter.view.showQuestion(data)
            }

            override fun error(code: Int, msg: String) {
                this@QsDetailPresenter.view.showMessage(msg)
            }
        })
        list = mutableListOf()
    }
}
