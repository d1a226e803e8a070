/*
 * Shows each TabInfo title in a tab row and highlights the row whose layout position equals
 * selectedPosition: that row gets a filled background with white text, the others an outlined
 * background with hint-colored text. After styling, the text auto-sizes uniformly between 6 and 12
 * sp to fit its view.
 */
package com.dorvirex.information.ui

import android.util.TypedValue
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.TextViewCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lib.base.R

/**
 * selectedPosition is a private val set once, so nothing in this class moves the highlight after
 * construction.
 */
class InfoTabListAdapter(private val selectedPosition: Int, data: List<TabInfo>) : BaseQuickAdapter<TabInfo, BaseViewHolder>(
    R.layout.module_information_tab_list_item, data) {

    override fun  convert(helper: BaseViewHolder, item: TabInfo
    ) {
        val textView = helper.getView<AppCompatTextView>(R.id.item_tv)
        textView.text = item.title
        // Both branches set background and color because recycled holders otherwise keep the
        // previous row's styling.
        if (selectedPosition == helper.layoutPosition) {
            helper.getView<AppCompatTextView>(R.id.item_tv).setBackgroundResource(R.drawable.ic_round_white_content_ff6501_radius5_bg)
            helper.getView<AppCompatTextView>(R.id.item_tv)
                .setTextColor(mContext.resources.getColor(R.color.lib_base_white))
        } else {
            helper.getView<AppCompatTextView>(R.id.item_tv).setBackgroundResource(R.drawable.ic_round_e6e6e6_content_white_radius5_bg)
            helper.getView<AppCompatTextView>(R.id.item_tv)
                .setTextColor(mContext.resources.getColor(R.color.lib_base_hint))
        }
        //按宽度自适应
        TextViewCompat.setAutoSizeTextTypeWithDefaults(
            helper.getView(R.id.item_tv),
            TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM
        )
        //设置Textview 填充父控件的大小，最小字号，最大字号，精度，单位
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
            helper.getView(R.id.item_tv), 6, 12, 1,
            TypedValue.COMPLEX_UNIT_SP
        )
    }
}
