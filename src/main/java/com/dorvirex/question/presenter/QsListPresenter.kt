/*
 * Loads question lists page by page for a fragment and keeps the first page in `items`, which the
 * view reads through `getQuestions`. The page numbers are tracked in two fields: `loadedPage` is
 * the page sent with each request and is overwritten by the page the server reports, while
 * `currentPage` saves the previous value so a failed request can restore it. The onlooker and vote
 * actions change the matching entry in `items` in place and then ask the view to redraw that row.
 */
package com.dorvirex.question.presenter

import androidx.lifecycle.ViewModelProviders
import com.lib.base.common.GyroPayManager
import com.dorvirex.api.module.question.entity.QuestionListWrapEntity
import com.dorvirex.api.net.ResponseObserver
import com.dorvirex.question.model.QsListViewModel
import com.dorvirex.question.ui.common.CommonPresenter
import com.dorvirex.question.ui.common.CommonView

class QsListPresenter : CommonPresenter() {

    // Page to fall back to when a request fails
    private var currentPage = 1
        /**
         * Set from `data.page` on each successful load. Reset to 1 on detach.
         */
        private var loadedPage = 1
    private lateinit var viewModel: QsListViewModel
    private lateinit var items: MutableList<QuestionListWrapEntity.QuestionListEntity>
    /**
     * The view model is unsubscribed before the base detach. Afterwards the list is emptied and
     * paging starts again from page 1.
     */
    override fun detachView() {
        viewModel.unSubscribeAll()
        super.detachView()
        items.clear()
        loadedPage = 1
    }

    override fun getQuestions(): MutableList<QuestionListWrapEntity.QuestionListEntity> = items

    override fun refresh() {
        // The value is saved before the page changes, so the error callback can put it back.
        currentPage = loadedPage
        loadedPage++
        viewModel.loadQuestionList(
            loadedPage,
            view.isFirstPage,
            view.isLoggedIn,
            view.isEmptyState,
            view.isCollected,
            view.userId,
            view.keyword
        )
    }

    override fun loadQuestions(
        _id: String,
        position: Int,
        isNeedVal: Boolean,
    ) {
        // On success, the onlooker count, stored as text, goes up by one (for example "12" becomes
        // "13"). Text that is not a number is left unchanged. The row is then marked as looked at
        // and its content is shown.
        val look = { pay_token: String ->
            viewModel.lookQuestion(_id, pay_token, object : ResponseObserver<String>() {
                override fun success(data: String) {
                    view.showMessage("围观成功")
                    items[position].onlooker_num = items[position].onlooker_num.toLongOrNull()?.plus(1)?.toString() ?: items[position].onlooker_num
                    items[position].is_look = 1
                    items[position].isShowContent = true
                    view.updateCount(position)
                }

                override fun error(code: Int, msg: String) {
                    view.showMessage(msg)
                }
            })
        }
        // When `isNeedVal` is true, the request waits for pay-password verification and sends its
        // token. Otherwise the token is empty.
        if (isNeedVal) GyroPayManager
            .showVerPayPasswordDialog(
                view.activity,
                view.activity.layoutInflater,
                5
            ) { look(it.pay_token) }
        else look("")
    }

    override fun loadMore() {
        currentPage = loadedPage
        loadedPage = 1
        viewModel.loadQuestionList(
            loadedPage,
            view.isFirstPage,
            view.isLoggedIn,
            view.isEmptyState,
            view.isCollected,
            view.userId,
            view.keyword
        )
    }

    override fun setQuestionState(
        _id: String,
        position: Int,
    ) {
        // On success, the row is marked as voted and its vote count goes up by one locally,
        // without reloading the list.
        viewModel.voteQuestion(_id, object : ResponseObserver<String>() {
            override fun success(data: String) {
                items[position].vote_status = 1
                items[position].vote_num = items[position].vote_num + 1
                view.updateCount(position)
            }

            override fun error(code: Int, msg: String) {
                view.showMessage(msg)
            }
        })
    }

    override fun attachView(view: CommonView) {
        super.attachView(view)
        viewModel =
            ViewModelProviders.of(view.fragment)[QsListViewModel::class.java]
        viewModel.questionListLiveData.observe(view.fragment,
            object : ResponseObserver<QuestionListWrapEntity>() {
                // Page 1 replaces the whole list and gives the header data to the view. An empty
                // first page also clears the title. Later pages go straight to the view, along
                // with a flag telling whether they had any entries; they are not added to `items`.
                override fun success(data: QuestionListWrapEntity) {
                    this@QsListPresenter.view.showContent()
                    loadedPage = data.page
                    if (loadedPage == 1) {
                        if (data.list.isEmpty()) this@QsListPresenter.view.showTitle("")
                        items.clear()
                        items.addAll(data.list)
                        this@QsListPresenter.view.showQuestionInfo(data)
                    } else this@QsListPresenter.view.showQuestions(!data.list.isEmpty(), data.list)

                }

                // When page 1 fails, the view shows a refresh error, and a failure title only if
                // nothing was loaded before. Other pages report a load error. In both cases the
                // page is rolled back to `currentPage`.
                override fun error(code: Int, msg: String) {
                    this@QsListPresenter.view.showContent()
                    if (loadedPage == 1) {
                        this@QsListPresenter.view.refreshFailed(msg)
                        if (items.isEmpty()) this@QsListPresenter.view.showTitle("加载失败，请稍后重试")
                    } else this@QsListPresenter.view.loadError(msg)
                    loadedPage = currentPage
                }
            })
        items = ArrayList()
    }
}
