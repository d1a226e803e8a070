package com.dorvirex.topic.ui.list

import com.dorvirex.api.module.topic.entity.TopicListEntity
import com.lib.base.base.mvp.BasePresenter

/**
 * Contract of the hot topic list presenter. Subclasses hook in through onAttach/onDetach, which
 * run on attachView/detachView.
 */
abstract class TopicListBase : BasePresenter<TopicListView>() {
    abstract val list: List<TopicListEntity>

    val topicList: List<TopicListEntity>
        get() = list

    abstract fun loadMore()

    abstract fun refresh()

    /** First page (also pull-to-refresh). */
    fun reFetch() = refresh()

    /** Next page. */
    fun fetch() = loadMore()

    open fun onAttach(view: TopicListView) {
        super.attachView(view)
    }

    open fun onDetach() {
        super.detachView()
    }

    override fun attachView(view: TopicListView) {
        onAttach(view)
    }

    override fun detachView() {
        onDetach()
    }
}
