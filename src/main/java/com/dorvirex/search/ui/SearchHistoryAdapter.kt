/*
 * Fills each history row's label with its string and registers the clear icon as a child click
 * target, so taps on it reach the adapter's child-click listener rather than the row listener.
 */
package com.dorvirex.search.ui

import androidx.appcompat.widget.AppCompatTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dorvirex.search.R

class SearchHistoryAdapter protected constructor() : BaseQuickAdapter<String, BaseViewHolder>(0) {


    override fun convert(helper: BaseViewHolder, item: String) {
        helper.addOnClickListener(R.id.clear_iv)
        helper.getView<AppCompatTextView>(R.id.label_tv).text = item
    }
}
