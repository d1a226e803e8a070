/*
 * Presents a paged topic list: refresh and loadMore ask the activity-scoped TopicListViewModel for
 * a page number, and the observer set up in onAttach turns each response into view calls. The page
 * number reported by the server decides whether the results replace the held list (page 1) or are
 * appended through showMore. previousPage keeps the page from before each request, so a failed
 * load can roll the counter back. onAttach must run before the other methods, because it creates
 * the ViewModel and the item list.
 */
package com.dorvirex.topic.presenter

import androidx.lifecycle.ViewModelProviders
import com.dorvirex.api.module.topic.entity.TopicListEntity
import com.dorvirex.api.net.ResponseObserver
import com.dorvirex.api.response.WrapPageData
import com.dorvirex.topic.model.TopicListViewModel
import com.dorvirex.topic.ui.list.TopicListBase
import com.dorvirex.topic.ui.list.TopicListView

class TopicListPresenter : TopicListBase() {

    /**
     * 获取上一页
     */
    private var previousPage: Int = 1

    /**
     * 获取当前页
     */
    private var page = 1

    private lateinit var viewModel: TopicListViewModel

    override val list: List<TopicListEntity>
        get() {
            return items
        }

    private lateinit var items: MutableList<TopicListEntity>

    /**
     * Pending requests are cancelled and the list and page counter are reset, so a later attach
     * starts again from page 1.
     */
    override fun onDetach() {
        viewModel.cancelRequests()
        super.onDetach()
        items.clear()
        page = 1
    }

    override fun loadMore() {
        // Example: on page 3, this requests page 4 and keeps 3 so that an error can restore it.
        previousPage = page
        page++
        viewModel.loadTopicPage(page)
    }

    override fun refresh() {
        previousPage = page
        page = 1
        viewModel.loadTopicPage(page)
    }

    override fun onAttach(view: TopicListView) {
        super.onAttach(view)
        viewModel = ViewModelProviders.of(mView.activity).get(TopicListViewModel::class.java)
        viewModel.topicListLiveData.observe(mView.activity, object : ResponseObserver<WrapPageData<TopicListEntity>>() {
            override fun success(data: WrapPageData<TopicListEntity>) {
                mView.showContent()
                // The server's page number is used, not the one requested: a reply for page 1
                // replaces the list, and any other page is appended.
                page = data.page
                if (page == 1) {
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
                if (page == 1) {
                    if (items.isEmpty()) {
                        mView.showEmpty("加载失败，请稍后重试")
                    }
                    mView.showError(msg)
                } else {
                    mView.loadError(msg)
                }
                // A failed refresh from page 3 restores 3 here, so the next loadMore asks for page
                // 4 again.
                page = previousPage
            }
        })
        items = mutableListOf()
    }
}
