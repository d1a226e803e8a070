/*
 * Binds fast-search suggestions to rows, colouring the first case-insensitive match of the current
 * keyword in each name. setKeyWord only stores the keyword and refreshes nothing, so rows bound
 * afterwards pick it up. A blank keyword shows names unstyled.
 */
package com.dorvirex.search.ui

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lib.base.animation.DisplayUtils
import com.dorvirex.api.module.search.entity.FastSearchEntity
import com.dorvirex.search.R

class SearchFastResultAdapter(data: MutableList<FastSearchEntity>) :
    BaseQuickAdapter<FastSearchEntity, BaseViewHolder>(R.layout.module_search_history_item, data) {

    private var keyWord: String = ""

    override fun convert(helper: BaseViewHolder, item: FastSearchEntity) {
        if (!TextUtils.isEmpty(this.keyWord)) {
            // Trace: for the name "Kotlin Guide" and the keyword "guide", the case-insensitive
            // search gives 7, so characters 7 to 12 get the accent colour; no match leaves the
            // text plain.
            val position = item.name.indexOf(keyWord, 0, true)
            val outputStr = SpannableStringBuilder(item.name)
            if (position >= 0) {
                outputStr.setSpan(
                    ForegroundColorSpan(
                        DisplayUtils.getColorCompat(
                            mContext,
                            R.color.lib_base_app_002FA1
                        )
                    ),
                    position, position + keyWord.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            helper.getView<AppCompatTextView>(R.id.label_tv).text = outputStr
        } else {
            helper.getView<AppCompatTextView>(R.id.label_tv).text = item.name
        }
        // The history row layout is reused, and its clear_iv slot shows a next arrow here.
        helper.getView<AppCompatImageView>(R.id.clear_iv).setImageResource(R.drawable.ic_next)
    }

    fun setKeyWord(keyWord: String) {
        this.keyWord = keyWord
    }
}
