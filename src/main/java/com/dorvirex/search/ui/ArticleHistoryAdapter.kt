/*
 * Binds cached article entries to list rows, showing at most ten of them. For each row it fills
 * the relative time, author, title and thumbnail, and attaches a debounced click listener that
 * opens the article and records it as read.
 */
package com.dorvirex.search.ui

import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lib.base.animation.setOnDebounceClickListener
import com.lib.base.common.image.ImageLoader
import com.lib.base.util.DateUtils
import com.dorvirex.data.cache.entity.ArticleListEntity
import com.dorvirex.search.R
import org.sufficientlysecure.htmltextview.HtmlFormatter
import org.sufficientlysecure.htmltextview.HtmlFormatterBuilder
import org.sufficientlysecure.htmltextview.HtmlResImageGetter

class ArticleHistoryAdapter(data: MutableList<ArticleListEntity>) :
    BaseQuickAdapter<ArticleListEntity, BaseViewHolder>(R.layout.module_search_article_item2, data) {

    /**
     * Caps the row count without trimming the data: 25 entries give 10 rows, 4 entries give 4.
     */
    override fun getItemCount(): Int = if (data.size < 10) {
        data.size
    } else {
        10
    }

    override fun convert(helper: BaseViewHolder, item: ArticleListEntity) {

        val layout = helper.getView<View>(com.dorvirex.search.R.id.item_layout)
        // A new listener is built on every bind and captures the current item, so a recycled row
        // opens the entry it now shows.
        layout.setOnDebounceClickListener(ItemClickListener(item))

        val parser = HtmlFormatterBuilder()
        parser.setHtml(item.summary)
        parser.setImageGetter(HtmlResImageGetter(mContext))
        HtmlFormatter.formatHtml(parser).toString()

        val timeTv = helper.getView<AppCompatTextView>(com.dorvirex.search.R.id.time_tv)
        // The stored timeStamp is rendered relative to the current time by DateUtils.
        timeTv.text = DateUtils.formatRelative(item.timeStamp)

        val authorTv = helper.getView<AppCompatTextView>(com.dorvirex.search.R.id.author_tv)
        authorTv.text = item.edit_name

        val titleView = helper.getView<AppCompatTextView>(com.dorvirex.search.R.id.content_tv)
        titleView.text = item.title
        ImageLoader.load(mContext, item.thumbnail, helper.getView<ImageView>(com.dorvirex.search.R.id.thumbnail_iv))
    }


}
