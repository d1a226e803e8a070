/*
 * Opens an article's detail page by its s_id, then stores a copy of the entity, rebuilt field by
 * field, through AppCacheManager as read.
 */
package com.dorvirex.search.ui

import android.view.View
import com.dorvirex.data.AppRouter
import com.dorvirex.data.WebUrls
import com.dorvirex.data.cache.entity.ArticleListEntity
import com.dorvirex.data.store.AppCacheManager

internal class ItemClickListener(private val entity: ArticleListEntity) : View.OnClickListener {
    override fun onClick(view: View) {
        AppRouter.openWebUrl(WebUrls.zixunDetailUrl(entity.s_id))
        // The read record is written only after the page is opened, and addArticleRead is called
        // on every click.
        AppCacheManager.getInstance()
            .addArticleRead(
                ArticleListEntity(
                    entity.title,
                    entity.summary,
                    entity.thumbnail,
                    entity.s_id,
                    entity.edit_name,
                    entity.timeStamp
                )
            )
    }
}
