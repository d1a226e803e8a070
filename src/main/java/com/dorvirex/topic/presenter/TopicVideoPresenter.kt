/*
 * Loads a topic's video posts page by page through TopicVideoViewModel and reports them to
 * TopicVideoView. An empty lastId marks the pending reply as a first page, which replaces list; a
 * non-empty one passes the posts straight to the view's loadMoreSuccess without adding them to
 * list. attachView must run before other calls, as it creates the view model and list.
 */
package com.dorvirex.topic.presenter

import androidx.lifecycle.ViewModelProviders
import com.dorvirex.api.module.topic.entity.TopicDetailEntity
import com.dorvirex.api.net.ResponseObserver
import com.dorvirex.topic.model.TopicVideoViewModel
import com.dorvirex.topic.ui.detail.video.TopicVideoBasePresenter
import com.dorvirex.topic.ui.detail.video.TopicVideoView

class TopicVideoPresenter : TopicVideoBasePresenter() {

    private lateinit var viewModel: TopicVideoViewModel

    private lateinit var list: MutableList<TopicDetailEntity.TopicDetailListEntity>

    private var page: Int = 1
    private var lastId = ""

    override fun getItems(): List<TopicDetailEntity.TopicDetailListEntity> {
        return list
    }

    override fun loadMore() {
        // Takes the cursor from the last item in list, so list must not be empty: last() throws
        // NoSuchElementException otherwise.
        lastId = list.last()._id
        viewModel.loadVideoPage(lastId, view.getTopicId())
    }

    override fun reset() {
        viewModel.cancelRequests()
        super.reset()
        list.clear()
        page = 1
        lastId = ""
    }

    override fun refresh() {
        page = 1
        // Clearing lastId makes the reply take the first-page branch of the observer.
        lastId = ""
        viewModel.loadVideoPage("", view.getTopicId())
    }

    override fun attachView(topicView: TopicVideoView) {
        super.attachView(topicView)
        viewModel = ViewModelProviders.of(view.fragment).get(TopicVideoViewModel::class.java)
        viewModel.videoLiveData.observe(
            view.fragment,
            object : ResponseObserver<TopicDetailEntity>() {
                override fun success(data: TopicDetailEntity) {
                    view.showContent()
                    // lastId is set only by loadMore, so it stays non-empty until refresh or reset
                    // clears it.
                    if (lastId.isNullOrEmpty()) {
                        if (data.list.isEmpty()) {
                            view.showEmpty("")
                        }
                        list.clear()
                        list.addAll(data.list)
                        view.refreshSuccess()
                    } else {
                        (view as TopicVideoView).loadMoreSuccess(data.list.isNotEmpty(), data.list)
                    }
                }

                override fun error(code: Int, msg: String) {
                    view.showContent()
                    if (lastId.isNullOrEmpty()) {
                        view.refreshError(msg)
                        // Earlier content stays visible; the empty state appears only when nothing
                        // was loaded.
                        if (list.isEmpty()) {
                            view.showEmpty("加载失败，请稍后重试")
                        }
                    } else {
                        view.loadError(msg)
                    }
                }
            }
        )
        list = ArrayList()
    }

}
