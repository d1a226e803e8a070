/*
 * Binds a list of strings into tab labels and highlights the row whose layout position equals the
 * selectedPosition given at construction.
 */
package com.lib.base.common

import android.util.TypedValue
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.TextViewCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lib.base.R

/**
 * The selection is fixed when the adapter is built. Moving the highlight requires a new adapter.
 */
class TabListAdapter(private val selectedPosition:Int, data:List<String>): BaseQuickAdapter<String, BaseViewHolder>(R.layout.module_information_tab_list_item,data) {
    override fun convert(helper: BaseViewHolder, item: String) {
        helper.getView<AppCompatTextView>(R.id.item_tv).text=item
        // Both branches set the background and text colour, so a recycled view never keeps the
        // style of its previous row.
        if(selectedPosition==helper.layoutPosition){
            helper.getView<AppCompatTextView>(R.id.item_tv).setBackgroundResource(R.drawable.ic_round_white_content_ff6501_radius5_bg)
            helper.getView<AppCompatTextView>(R.id.item_tv).setTextColor(mContext.resources.getColor(R.color.lib_base_white))
        }else{
            helper.getView<AppCompatTextView>(R.id.item_tv).setBackgroundResource(R.drawable.ic_round_e6e6e6_content_white_radius5_bg)
            helper.getView<AppCompatTextView>(R.id.item_tv).setTextColor(mContext.resources.getColor(R.color.lib_base_hint))
        }
        // Uniform autosizing shrinks long labels to fit. The next call replaces the default range
        // with 6 to 12 sp in 1 sp steps.
        TextViewCompat.setAutoSizeTextTypeWithDefaults(
            helper.getView<TextView>(R.id.item_tv),
            TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM
        )
        //设置文字最小为6sp，最大12sp, 步长为1
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
            helper.getView<TextView>(R.id.item_tv),
            6, 12, 1,
            TypedValue.COMPLEX_UNIT_SP
        )
    }
}
