/*
 * Renders each topic row's name into title_tv, tinting the first case-insensitive occurrence of
 * the current keyword in the highlight colour when a keyword is set. The keyword is read at bind
 * time, so setKeyword only affects rows bound after it is called.
 */
package com.dorvirex.search.ui.topic

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import androidx.appcompat.widget.AppCompatTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dorvirex.api.module.topic.entity.TopicListEntity
import com.dorvirex.search.R

class SearchTopicAdapter(data: MutableList<TopicListEntity>) : BaseQuickAdapter<TopicListEntity, BaseViewHolder>(R.layout.module_search_topic_list_item, data) {
    private var keyword: String = ""

    override fun convert(helper: BaseViewHolder, item: TopicListEntity) {
        if (!TextUtils.isEmpty(keyword)) {
            // The match ignores case; for example, the name "Kotlin Tips" with the keyword "tip"
            // gives index 7, so the span covers characters 7 up to 10.
            var index = item.name.indexOf(keyword,0,true)
            var itemName = item.name
            val style = SpannableStringBuilder(itemName)
            // When there is no match, the index is -1 and the name is shown with no colour.
            if (index>=0) {
                style.setSpan(ForegroundColorSpan(mContext.resources.getColor(R.color.lib_base_app_002FA1)), index, keyword.length + index, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            helper.getView<AppCompatTextView>(R.id.title_tv).text=style
        }else{
            helper.getView<AppCompatTextView>(R.id.title_tv).text=item.name
        }
    }

    fun setKeyword(keyWord: String) {
        keyword = keyWord
    }
}
