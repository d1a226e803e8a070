/*
 * Binds news search results to list rows, showing each title with the first case-insensitive match
 * of the current keyword tinted, and the timestamp as relative time. The keyword is held in the
 * adapter and changed only through setKeyWord, so it affects rows bound after the change.
 */
package com.dorvirex.search.ui.newsinfo

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import androidx.appcompat.widget.AppCompatTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lib.base.util.DateUtils
import com.dorvirex.api.module.newinformation.entity.NewsEntity
import com.dorvirex.search.R

class SearchNewsInfoAdapter(data: List<NewsEntity>) :
    BaseQuickAdapter<NewsEntity, BaseViewHolder>(
        R.layout.module_search_result_newsinfo_item,
        data
    ) {

    private var keyWord = ""
    override fun convert(helper: BaseViewHolder, item: NewsEntity) {
        if (!TextUtils.isEmpty(keyWord)) {
            // The search ignores case and finds only the first match, e.g. title "Market News"
            // with keyword "news" gives start 7, so characters 7 to 10 are tinted.
            val start = item.title.indexOf(keyWord, 0, true)
            val builder = SpannableStringBuilder(item.title)
            if (start >= 0) {
                val colorSpan = ForegroundColorSpan(
                    mContext.resources
                        .getColor(R.color.lib_base_app_002FA1)
                )
                // With an exclusive-exclusive span, text inserted at either edge of the match does
                // not take the colour.
                builder.setSpan(colorSpan, start, start + keyWord.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            helper.getView<AppCompatTextView>(R.id.title_tv).text = builder
        } else {
            helper.getView<AppCompatTextView>(R.id.title_tv).text = item.title
        }

        helper.getView<AppCompatTextView>(R.id.time_tv).text = DateUtils.formatRelative(item.timeStamp)
    }

    fun setKeyWord(keyWord: String) {
        this.keyWord = keyWord
    }
}
