package com.dorvirex.topic.ui.detail.question

import com.dorvirex.api.module.topic.entity.TopicDetailEntity
import com.lib.base.base.mvp.MvpView

/**
 * Question tab of a topic (not among the tabs the detail screen pages). The presenter's names
 * (showList(), showMore) pass on to the ones the screen implements.
 */
interface TopicQuestionView : MvpView {
    val topicId: String

    fun showError(msg: String)

    fun loadError(msg: String)

    fun showList(hasMore: Boolean, newData: List<TopicDetailEntity.TopicDetailListEntity>)

    fun refreshComplete()

    fun showEmpty(hint: String)

    fun showList() = refreshComplete()

    fun showMore(hasMore: Boolean, newData: List<TopicDetailEntity.TopicDetailListEntity>) = showList(hasMore, newData)
}
