/*
 * Handles a tap on an article item: opens the detail page for its s_id, then records the article
 * as read.
 */
package com.dorvirex.search.ui

import android.view.View
import com.dorvirex.data.AdRouter
import com.dorvirex.data.UrlHelper
import com.dorvirex.data.cache.entity.ArticleListEntity
import com.dorvirex.data.store.AppCacheManager

internal class ArticleClickListener(private val entity: ArticleListEntity) : View.OnClickListener {

    override fun onClick(it: View) {
        AdRouter.navigate(
            UrlHelper.getZixunDetailUrl(entity.s_id)
        )
        // Passes a freshly built entity holding six of the item's fields, not the listener's own
        // instance.
        AppCacheManager.getInstance().addArticleRead(
            ArticleListEntity(
                entity.title, entity.summary, entity.thumbnail, entity.s_id, entity.edit_name, entity.timeStamp
            )
        )
    }
}
