/*
 * Opens the Zixun detail page for an article entry by building its URL from s_id and handing it to
 * AdRouter.
 */
package com.dorvirex.topic.ui.detail.total

import android.view.View
import com.dorvirex.api.module.topic.entity.TopicMultiItemEntity
import com.dorvirex.data.AdRouter
import com.dorvirex.data.UrlHelper

internal class ArticleItemClickListener(private val entity: TopicMultiItemEntity) : View.OnClickListener {
    override fun onClick(it: View?) {
        // The clicked view is ignored; only the entity captured at construction decides the URL.
        AdRouter.openUrl(UrlHelper.getZixunDetailUrl(entity.other.s_id))
    }
}
