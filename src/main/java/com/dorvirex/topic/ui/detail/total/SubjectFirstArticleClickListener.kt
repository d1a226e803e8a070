/*
 * Opens the Zixun detail page of the first article listed under a subject entry.
 */
package com.dorvirex.topic.ui.detail.total

import android.view.View
import com.dorvirex.api.module.topic.entity.TopicMultiItemEntity
import com.dorvirex.data.AdRouter
import com.dorvirex.data.UrlHelper

internal class SubjectFirstArticleClickListener(private val entity: TopicMultiItemEntity) : View.OnClickListener {
    override fun onClick(it: View?) {
        // This expects article_list to hold at least one article; indexing past its end throws on
        // click.
        AdRouter.openUrl(UrlHelper.getZixunDetailUrl(entity.subject.article_list[0].s_id))
    }
}
