/*
 * Opens the Zixun detail page of the third article listed under a subject entry.
 */
package com.dorvirex.topic.ui.detail.total

import android.view.View
import com.dorvirex.api.module.topic.entity.TopicMultiItemEntity
import com.dorvirex.data.AdRouter
import com.dorvirex.data.UrlHelper

internal class SubjectThirdArticleClickListener(private val entity: TopicMultiItemEntity) : View.OnClickListener {
    override fun onClick(it: View?) {
        // Index 2 needs article_list to hold at least three articles; with fewer, the click
        // throws.
        AdRouter.openUrl(UrlHelper.getZixunDetailUrl(entity.subject.article_list[2].s_id))
    }
}
