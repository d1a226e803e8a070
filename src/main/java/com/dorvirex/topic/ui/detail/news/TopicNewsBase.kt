package com.dorvirex.topic.ui.detail.news

import com.dorvirex.api.module.topic.entity.TopicDetailEntity
import com.lib.base.base.mvp.BasePresenter

/**
 * Contract of the 快讯 tab presenter. Subclasses hook in through onAttach/onDetach, which run on
 * attachView/detachView.
 */
abstract class TopicNewsBase : BasePresenter<TopicNewsView>() {
    abstract val list: List<TopicDetailEntity.TopicDetailListEntity>

    /** Loads the news for the share card. */
    abstract fun share()

    abstract fun loadMore()

    abstract fun refresh()

    open fun onAttach(view: TopicNewsView) {
        super.attachView(view)
    }

    open fun onDetach() {
        super.detachView()
    }

    override fun attachView(view: TopicNewsView) {
        onAttach(view)
    }

    override fun detachView() {
        onDetach()
    }
}
