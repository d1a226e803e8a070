/*
 * Shows IndustryClassEntity names as a menu and highlights one row, chosen by selectedPosition.
 * Setting that property rebinds the whole list, and convert compares each row's layout position
 * against it to pick the background colour.
 */
package com.dorvirex.industry.ui.server

import androidx.appcompat.widget.AppCompatTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lib.base.animation.DisplayUtils
import com.dorvirex.api.module.industry.entity.IndustryClassEntity
import com.dorvirex.industry.R

class IndustryServerClassAdapter(data: List<IndustryClassEntity>) :
    BaseQuickAdapter<IndustryClassEntity, BaseViewHolder>(
        R.layout.module_industry_class_menu_item,
        data
    ) {

    /**
     * Starts at 0, so the first row is highlighted before any selection. Each assignment calls
     * notifyDataSetChanged, which rebinds every visible row, not just the old and new ones.
     */
    var selectedPosition = 0
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun convert(helper: BaseViewHolder, item: IndustryClassEntity) {
        helper.getView<AppCompatTextView>(R.id.name_tv).run {
            text = item.name
        }
        // Exactly one position gets the background colour, and every other row is reset to white.
        // The reset matters because recycled views would otherwise keep a stale highlight.
        if (selectedPosition == helper.layoutPosition) {
            helper.getView<AppCompatTextView>(R.id.name_tv).run {
                setBackgroundColor(DisplayUtils.getColorCompat(mContext, R.color.lib_base_background))
            }
        } else {
            helper.getView<AppCompatTextView>(R.id.name_tv).run {
                setBackgroundColor(DisplayUtils.getColorCompat(mContext, R.color.lib_base_white))
            }
        }
    }
}
