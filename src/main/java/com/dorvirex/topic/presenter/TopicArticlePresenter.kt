/*
 * Drives a topic's article tab with cursor paging. attachView gets the fragment-scoped view model,
 * observes articleLiveData and creates the list. refresh requests with an empty cursor, and
 * loadMore uses the last row's _id. Whether a response replaces the list or is handed to the view
 * to append depends on whether lastId is empty.
 */
package com.dorvirex.topic.presenter

import androidx.lifecycle.ViewModelProviders
import com.dorvirex.api.module.topic.entity.TopicDetailEntity
import com.dorvirex.api.net.ResponseObserver
import com.dorvirex.topic.model.TopicArticleViewModel
import com.dorvirex.topic.ui.detail.article.ArticleView
import com.dorvirex.topic.ui.detail.article.BaseArticlePresenter

class TopicArticlePresenter : BaseArticlePresenter() {

    private lateinit var viewModel: TopicArticleViewModel

    private lateinit var list: MutableList<TopicDetailEntity.TopicDetailListEntity>

    private var page = 1

    /**
     * Empty means the pending request is a refresh; otherwise it holds the cursor sent by the last
     * loadMore.
     */
    private var lastId: String = ""

    override fun attachView(view: ArticleView) {
        super.attachView(view)
        viewModel = ViewModelProviders.of(mView.getFragment()).get(TopicArticleViewModel::class.java)

        viewModel.articleLiveData.observe(mView.getFragment(), object : ResponseObserver<TopicDetailEntity>() {
            override fun success(data: TopicDetailEntity) {
                mView.showContent()
                if (lastId.isEmpty()) {
                    if (data.list.isEmpty()) mView.showEmpty("")
                    list.clear()
                    list.addAll(data.list)
                    mView.notifyDataChanged()
                } else {
                    mView.loadMoreComplete(data.list.isNotEmpty(), data.list)
                }
            }

            override fun error(code: Int, msg: String) {
                mView.showContent()
                // No cursor is rolled back on error, so lastId keeps the failed value until the
                // next refresh or loadMore resets it.
                if (lastId.isEmpty()) {
                    mView.refreshError(msg)
                    if (list.isEmpty()) mView.showEmpty("\u52a0\u8f7d\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5")
                } else {
                    mView.loadError(msg)
                }
            }
        })

        list = mutableListOf()
    }

    override fun getList(): MutableList<TopicDetailEntity.TopicDetailListEntity> {
        return list
    }

    override fun loadMore() {
        // list.last() throws on an empty list, so loadMore needs at least one loaded row.
        lastId = list.last()._id
        viewModel.loadArticlePage(lastId, mView.getTopicId())
    }

    override fun refresh() {
        page = 1
        lastId = ""
        viewModel.loadArticlePage("", mView.getTopicId())
    }

    override fun detachView() {
        viewModel.cancelRequests()
        super.detachView()
        list.clear()
        page = 1
        // Cleared so that the next response is treated as a first page.
        lastId = ""
    }
}
