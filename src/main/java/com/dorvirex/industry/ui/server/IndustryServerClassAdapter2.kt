/*
 * Lists the name of each IndustryClassEntity.CClass using the same menu item layout as the class
 * menu. There is no selection state, so every row gets the same background colour on every bind.
 */
package com.dorvirex.industry.ui.server

import androidx.appcompat.widget.AppCompatTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lib.base.animation.DisplayUtils
import com.dorvirex.api.module.industry.entity.IndustryClassEntity
import com.dorvirex.industry.R

class IndustryServerClassAdapter2(data: List<IndustryClassEntity.CClass>) :
    BaseQuickAdapter<IndustryClassEntity.CClass, BaseViewHolder>(
        R.layout.module_industry_class_menu_item,
        data
    ) {

    override fun convert(helper: BaseViewHolder, item: IndustryClassEntity.CClass) {
        helper.getView<AppCompatTextView>(R.id.name_tv).run {
            text = item.name
            setBackgroundColor(DisplayUtils.getColorCompat(mContext, R.color.lib_base_background))
        }
    }
}
