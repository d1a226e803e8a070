package com.dorvirex.topic.ui.detail.question

import com.dorvirex.api.module.topic.entity.TopicDetailEntity
import com.lib.base.base.mvp.BasePresenter

/**
 * Contract of the topic question tab presenter. Subclasses hook in through onAttach/onDetach,
 * which run on attachView/detachView.
 */
abstract class TopicQuestionBase : BasePresenter<TopicQuestionView>() {
    abstract val list: List<TopicDetailEntity.TopicDetailListEntity>

    abstract fun loadMore()

    abstract fun refresh()

    open fun onAttach(view: TopicQuestionView) {
        super.attachView(view)
    }

    open fun onDetach() {
        super.detachView()
    }

    override fun attachView(view: TopicQuestionView) {
        onAttach(view)
    }

    override fun detachView() {
        onDetach()
    }
}
