/*
 * On click, navigates through AdRouter to the article detail URL that UrlHelper builds from the
 * article's s_id, then adds the article to the read list kept by AppCacheManager.
 */
package com.dorvirex.search.ui.total

import android.view.View
import com.dorvirex.api.module.search.entity.SearchMultiItemEntity
import com.dorvirex.data.AdRouter
import com.dorvirex.data.UrlHelper
import com.dorvirex.data.cache.entity.ArticleListEntity
import com.dorvirex.data.store.AppCacheManager

class ArticleClickListener(private val entity: SearchMultiItemEntity): View.OnClickListener {

    override fun onClick(it: View?) {
        // Navigation starts before the read record is written. The cached ArticleListEntity is
        // built from the search result's title, summary, thumbnail, s_id, edit_name and timeStamp.
        AdRouter.navigate(UrlHelper.getZixunDetailUrl(entity.article.s_id))

        //保存已读
        AppCacheManager.getInstance().addArticleRead(
            ArticleListEntity(entity.article.title, entity.article.summary, entity.article.thumbnail, entity.article.s_id, entity.article.edit_name, entity.article.timeStamp))

    }

}
