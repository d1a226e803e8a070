/*
 * Binds each IndustryCaseEntity to one module_industry_case_list_item row and shows only its name.
 * Paging, the footer and the empty view come from BaseQuickAdapter, driven by
 * IndustryCaseActivity.
 */
package com.dorvirex.industry.ui.ccase

import androidx.appcompat.widget.AppCompatTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dorvirex.api.module.industry.entity.IndustryCaseEntity
import com.dorvirex.industry.R

class IndustryCaseAdapter(data: List<IndustryCaseEntity>) :
    BaseQuickAdapter<IndustryCaseEntity, BaseViewHolder>(R.layout.module_industry_case_list_item, data) {

    override fun convert(helper: BaseViewHolder, item: IndustryCaseEntity) {
        helper.getView<AppCompatTextView>(R.id.name_tv).text = item.name
    }
}
