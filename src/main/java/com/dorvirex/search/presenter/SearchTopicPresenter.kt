/*
 * Pages through topic search results: a view model tied to the view's fragment makes the requests,
 * and its topic-list stream is observed here. Before each call, page moves to the target and
 * lastPage keeps the prior value. On success, the page comes from the response; on error, lastPage
 * is restored. Entries without an id or a name are dropped before anything else, and only page 1
 * is kept in the list.
 */
package com.dorvirex.search.presenter

import androidx.lifecycle.ViewModelProviders
import com.dorvirex.api.module.topic.entity.TopicListEntity
import com.dorvirex.api.net.ResponseObserver
import com.dorvirex.api.response.WrapPageData
import com.dorvirex.search.model.SearchTopicViewModel
import com.dorvirex.search.ui.topic.TopicPresenter
import com.dorvirex.search.ui.topic.TopicView

class SearchTopicPresenter : TopicPresenter() {

    private lateinit var viewModel: SearchTopicViewModel

    private lateinit var list: MutableList<TopicListEntity>
    private var page: Int = 1
    private var lastPage = 1

    override fun attachView(view: TopicView) {
        super.attachView(view)
        viewModel = ViewModelProviders.of(mView.fragment).get(SearchTopicViewModel::class.java)
        viewModel.topicList.observe(mView.fragment, object : ResponseObserver<WrapPageData<TopicListEntity>>() {
            override fun success(data: WrapPageData<TopicListEntity>) {
                mView.showContent()
                page = data.page
                // Filtering comes first, so a page whose topics are all invalid is treated as
                // empty. For example, a page of 3 topics where one has an empty name gives 2.
                val topics = keepValidTopics(data.list)
                if (page == 1) {
                    if (topics.isEmpty()) {
                        mView.showResult(false, "无“${mView.getKeyword()}”的相关结果", "换个关键词试试吧")
                    }
                    list.clear()
                    list.addAll(topics)
                    mView.refreshComplete()
                } else {
                    // This passes topics.isEmpty() as the flag, while the other search presenters
                    // pass isNotEmpty().
                    mView.showTopicList(topics.isEmpty(), topics)
                }
            }

            override fun error(code: Int, msg: String) {
                mView.showContent()
                if (page == 1) {
                    mView.refreshError(msg)
                    // A failed page 1 shows the failure screen only when nothing from a previous
                    // search is held.
                    if (list.isEmpty()) {
                        mView.showResult(true, "", "加载失败，请稍后重试")
                    }
                } else {
                    mView.loadError(msg)
                }
                // roll back to the page before the failed request
                page = lastPage
            }
        })
        list = ArrayList()
    }

    override fun getTopicList(): List<TopicListEntity> {
        return list
    }

    /**
     * Returns a new list and leaves the input unchanged. A topic is kept only if both _id and name
     * are non-null and non-empty.
     */
    private fun keepValidTopics(list: List<TopicListEntity>): List<TopicListEntity> {
        val result = mutableListOf<TopicListEntity>()
        for (topic in list) {
            if (!topic._id.isNullOrEmpty() && !topic.name.isNullOrEmpty()) {
                result.add(topic)
            }
        }
        return result
    }

    override fun detachView() {
        this.viewModel.cancelRequests()
        super.detachView()
        list.clear()
        page = 1
    }

    /**
     * Unlike the other search presenters, refresh never clears the list before asking for page 1.
     */
    override fun refresh() {
        lastPage = page
        page = 1
        viewModel.searchTopics(page, mView.getKeyword())
    }

    override fun loadData() {
        lastPage = page
        page++
        viewModel.searchTopics(page, mView.getKeyword())
    }
}
