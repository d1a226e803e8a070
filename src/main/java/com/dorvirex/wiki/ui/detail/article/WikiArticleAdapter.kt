/*
 * Binds each article to a list row, filling title, author name and relative time text and loading
 * the thumbnail into the row's image view through the shared image loader.
 */
package com.dorvirex.wiki.ui.detail.article

import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lib.base.common.image.ImageLoader
import com.lib.base.util.DateUtils
import com.dorvirex.api.module.wiki.entity.WikiArticleEntity
import com.dorvirex.wiki.R

class WikiArticleAdapter(data: List<WikiArticleEntity>)
    : BaseQuickAdapter<WikiArticleEntity, BaseViewHolder>(R.layout.module_wiki_article_item, data) {
    override fun convert(helper: BaseViewHolder, item: WikiArticleEntity) {
        helper.getView<AppCompatTextView>(R.id.title_tv).text = item.title
        helper.getView<AppCompatTextView>(R.id.author_tv).text = item.edit_name
        helper.getView<AppCompatTextView>(R.id.time_tv).text = DateUtils.formatRelative(item.timeStamp)

        // mContext is the context held by BaseQuickAdapter; the image is loaded again each time a
        // row is bound, including after notifyItemChanged.
        ImageLoader.load(mContext, item.thumbnail, helper.getView<ImageView>(R.id.thumbnail_iv))
    }
}
