/*
 * Binds each article search result to a list row, filling title, summary, author, relative time,
 * read count and thumbnail. When a keyword is set, the first case-insensitive match in the title
 * and in the flattened summary is coloured, and VIP titles get an icon drawn over a two-space
 * prefix. The keyword is held here and set through setKeyWord; it only affects rows bound after
 * the change.
 */
package com.dorvirex.search.ui.article

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.view.View
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatTextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lib.base.animation.DisplayUtils
import com.lib.base.common.image.ImageLoader
import com.lib.base.util.DateUtils
import com.dorvirex.api.module.information.entity.ArticleListEntity
import com.dorvirex.search.R

import org.sufficientlysecure.htmltextview.HtmlFormatter
import org.sufficientlysecure.htmltextview.HtmlFormatterBuilder
import org.sufficientlysecure.htmltextview.HtmlResImageGetter

class SearchArticleAdapter(data: MutableList<ArticleListEntity>) : BaseQuickAdapter<ArticleListEntity, BaseViewHolder>(R.layout.module_search_article_item, data) {
    /**
     * Empty means no highlighting: both title and summary are then set as plain text.
     */
    private var keyWord: String = ""
    override fun convert(helper: BaseViewHolder, item: ArticleListEntity) {
        if (!TextUtils.isEmpty(keyWord)) {
            var title = item.title
            if (item.is_vip() == 1) {
                // The first space is covered by the VIP ImageSpan, and the second keeps the icon
                // apart from the text; for example, "Gold" becomes "  Gold", and keyword "gold" is
                // then found at 2 and coloured over 2..6.
                title = "  $title"
            }
            // Searched in the displayed text so the VIP prefix shifts the highlight too
            val start = title.indexOf(keyWord, 0, true)
            val builder = SpannableStringBuilder(title)
            if (item.is_vip() == 1) {
                // ImageSpan draws with the drawable's bounds, so they are set to its intrinsic
                // size; the !! throws if the resource cannot be loaded.
                val img = mContext.getDrawable(R.drawable.ic_show_vip)!!
                img.setBounds(0, 0, img.intrinsicWidth, img.intrinsicHeight)
                val imgSpan = ImageSpan(img, ImageSpan.ALIGN_CENTER)
                // The icon span covers only index 0, the first prefix space.
                builder.setSpan(imgSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            // indexOf returns -1 when there is no match; only the first occurrence is coloured.
            if (start >= 0) {
                builder.setSpan(ForegroundColorSpan(DisplayUtils.getColorCompat(mContext, R.color.lib_base_app_002FA1)), start, start + keyWord.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            helper.getView<AppCompatTextView>(R.id.title_tv).text = builder
        } else {
            helper.getView<AppCompatTextView>(R.id.title_tv).text = item.title
        }
        val htmlBuilder = HtmlFormatterBuilder()
        htmlBuilder.setHtml(item.summary)
                .setImageGetter(HtmlResImageGetter(mContext))
        // The summary HTML is rendered and then flattened with toString, which drops its styling,
        // so the keyword is matched against the visible text rather than the markup.
        val summary = HtmlFormatter.formatHtml(htmlBuilder).toString()
        //内容高亮
        if (!TextUtils.isEmpty(keyWord)) {
            val start = summary.indexOf(keyWord, 0, true)
            val builder = SpannableStringBuilder(summary)
            if (start >= 0) {
                builder.setSpan(ForegroundColorSpan(DisplayUtils.getColorCompat(mContext, R.color.lib_base_app_002FA1)), start, start + keyWord.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            helper.getView<AppCompatTextView>(R.id.content_tv).text = builder
        } else {
            helper.getView<AppCompatTextView>(R.id.content_tv).text = summary
        }

        helper.getView<AppCompatTextView>(R.id.author_tv).text = item.edit_name
        helper.getView<AppCompatTextView>(R.id.time_tv).text = DateUtils.formatRelative(item.timeStamp)
        val readNum = item.read_num
        // Visibility is set in both branches because rows are recycled and may still hold the
        // previous item's state.
        if (!readNum.isNullOrEmpty()) {
            helper.getView<AppCompatTextView>(R.id.hot_tv).visibility = View.VISIBLE
            helper.getView<AppCompatTextView>(R.id.hot_tv).text = item.read_num
        } else {
            helper.getView<AppCompatTextView>(R.id.hot_tv).visibility = View.GONE
        }

        ImageLoader.load(mContext, item.thumbnail, helper.getView<ImageView>(R.id.thumbnail_iv))
    }

    fun setKeyWord(key: String) {
        keyWord = key
    }
}
