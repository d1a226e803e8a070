/*
 * Presents a topic's news list with cursor paging, plus a separate share list. refresh and
 * loadMore call loadNewsPage with lastId, which is empty for a fresh load and otherwise holds the
 * _id of the last held item. The newsLiveData observer reads lastId to choose between replacing
 * items and appending through showMore. share either shows a cached shareList or fetches the first
 * page through moreNewsLiveData, whose observer fills the cache and closes the loading dialog. The
 * ViewModel is scoped to the fragment, and onAttach must run first to create it and both lists.
 */
package com.dorvirex.topic.presenter

import androidx.lifecycle.ViewModelProviders
import com.lib.base.common.LoadingDialogUtils
import com.dorvirex.api.module.topic.entity.TopicDetailEntity
import com.dorvirex.api.net.ResponseObserver
import com.dorvirex.topic.model.TopicNewsViewModel
import com.dorvirex.topic.ui.detail.news.TopicNewsBase
import com.dorvirex.topic.ui.detail.news.TopicNewsView

class TopicNewsPresenter : TopicNewsBase() {

    private lateinit var viewModel: TopicNewsViewModel

    override val list: List<TopicDetailEntity.TopicDetailListEntity>
        get() {
            return items
        }

    private var page = 1
    private var lastId = ""

    private lateinit var items: MutableList<TopicDetailEntity.TopicDetailListEntity>

    /**
     * Cache of the first news page for sharing; it is only replaced by a non-empty result, so an
     * empty reply keeps the earlier cache.
     */
    private lateinit var shareList: MutableList<TopicDetailEntity.TopicDetailListEntity>

    override fun onDetach() {
        viewModel.cancelRequests()
        super.onDetach()
        items.clear()
        page = 1
        lastId = ""
    }

    /**
     * A non-empty cache is shown at once with no request; otherwise the loading dialog stays up
     * until the moreNewsLiveData observer dismisses it, on success or on error.
     */
    override fun share() {
        if (shareList.isNotEmpty()) {
            mView.showShareList(shareList)
            return
        }
        LoadingDialogUtils.showLoading(mView.activity)
        viewModel.loadNewsFirstPage(mView.topicId)
    }

    override fun loadMore() {
        // Needs at least one held item, since last() throws on an empty list; the non-empty lastId
        // also marks the reply as an append.
        lastId = items.last()._id
        viewModel.loadNewsPage(lastId, mView.topicId)
    }

    override fun refresh() {
        page = 1
        lastId = ""
        viewModel.loadNewsPage(lastId, mView.topicId)
    }

    override fun onAttach(view: TopicNewsView) {
        super.onAttach(view)
        viewModel = ViewModelProviders.of(mView.fragment).get(TopicNewsViewModel::class.java)
        viewModel.newsLiveData.observe(mView.fragment, object :
            ResponseObserver<TopicDetailEntity>() {
            override fun success(data: TopicDetailEntity) {
                mView.showContent()
                // An empty lastId means this reply answers refresh, so it replaces the list.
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
                // A failed first load shows the error, and also the empty state if nothing was
                // held before; a failed append only reports loadError and keeps the list.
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
        viewModel.moreNewsLiveData.observe(mView.fragment, object :
            ResponseObserver<TopicDetailEntity>() {
            override fun success(data: TopicDetailEntity) {
                LoadingDialogUtils.dismissLoading()
                if (!data.list.isNullOrEmpty()) {
                    shareList.clear()
                    shareList.addAll(data.list)
                }
                mView.showShareList(data.list)
            }

            override fun error(code: Int, msg: String) {
                LoadingDialogUtils.dismissLoading()
                // On failure the view still gets a share list, just an empty one.
                mView.showShareList(listOf())
            }
        })
        items = mutableListOf()
        shareList = mutableListOf()
    }
}
