/*
 * Presents a topic's question list with cursor paging and no share feature. refresh clears lastId,
 * and loadMore sets it to the last held item's _id before calling loadQuestionPage. The
 * questionLiveData observer then uses lastId to choose between replacing items and appending
 * through showMore. The ViewModel is scoped to the fragment, and onAttach creates it and the item
 * list, so onAttach must come before any other call.
 */
package com.dorvirex.topic.presenter

import androidx.lifecycle.ViewModelProviders
import com.dorvirex.api.module.topic.entity.TopicDetailEntity
import com.dorvirex.api.net.ResponseObserver
import com.dorvirex.topic.model.TopicQuestionViewModel
import com.dorvirex.topic.ui.detail.question.TopicQuestionBase
import com.dorvirex.topic.ui.detail.question.TopicQuestionView

class TopicQuestionPresenter : TopicQuestionBase() {

    private lateinit var viewModel: TopicQuestionViewModel

    override val list: List<TopicDetailEntity.TopicDetailListEntity>
        get() {
            return items
        }

    private var page = 1
    private var lastId = ""

    private lateinit var items: MutableList<TopicDetailEntity.TopicDetailListEntity>

    /**
     * Cancels requests and resets the cursor, so a later attach begins with a fresh first-page
     * load.
     */
    override fun onDetach() {
        viewModel.cancelRequests()
        super.onDetach()
        items.clear()
        page = 1
        lastId = ""
    }

    override fun loadMore() {
        // Needs at least one loaded item, since last() throws on an empty list.
        lastId = items.last()._id
        viewModel.loadQuestionPage(lastId, mView.topicId)
    }

    override fun refresh() {
        page = 1
        lastId = ""
        viewModel.loadQuestionPage(lastId, mView.topicId)
    }

    override fun onAttach(view: TopicQuestionView) {
        super.onAttach(view)
        viewModel = ViewModelProviders.of(mView.fragment).get(TopicQuestionViewModel::class.java)
        viewModel.questionLiveData.observe(mView.fragment, object :
            ResponseObserver<TopicDetailEntity>() {
            override fun success(data: TopicDetailEntity) {
                mView.showContent()
                // An empty lastId means a refresh reply, which replaces the whole list; otherwise
                // the data is appended.
                if (lastId.isEmpty()) {
                    if (data.list.isEmpty()) {
                        mView.showEmpty("")
                    }
                    items.clear()
                    items.addAll(data.list)
                    mView.showList()
                } else {
                    mView.showMore(data.list.isNotEmpty(), data.list)
                }
            }

            override fun error(code: Int, msg: String) {
                mView.showContent()
                if (lastId.isEmpty()) {
                    mView.showError(msg)
                    if (items.isEmpty()) {
                        mView.showEmpty("加载失败，请稍后重试")
                    }
                } else {
                    mView.loadError(msg)
                }
            }
        })
        // A new list for each attach, so list reads as empty until the first successful load.
        items = mutableListOf()
    }
}
