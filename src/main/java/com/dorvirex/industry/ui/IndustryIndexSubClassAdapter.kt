/*
 * Binds each sub-class entry in a server class to a list row showing its logo and name. The logo
 * falls back to a default drawable while loading or when it is missing. The name text shrinks to
 * fit the row.
 */
package com.dorvirex.industry.ui

import android.util.TypedValue
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.TextViewCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lib.base.common.image.ImageLoader
import com.dorvirex.api.module.industry.entity.IndustryClassEntity
import com.dorvirex.industry.R

class IndustryIndexSubClassAdapter(data: List<IndustryClassEntity.CClass>) :
    BaseQuickAdapter<IndustryClassEntity.CClass, BaseViewHolder>(
        R.layout.module_industry_server_list_item,
        data
    ) {
    override fun convert(helper: BaseViewHolder, item: IndustryClassEntity.CClass) {
        ImageLoader.loadWithPlaceholder(
            mContext,
            item.logo_url,
            R.drawable.ic_industry_server_default,
            helper.getView(R.id.logo_iv)
        )
        helper.getView<AppCompatTextView>(R.id.name_tv).text = item.name
        // Uniform auto-size is enabled first, then limited to 6–14 sp in 1 sp steps, so a long
        // name shrinks only as far as 6 sp.
        TextViewCompat.setAutoSizeTextTypeWithDefaults(helper.getView(R.id.name_tv), TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM);
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(helper.getView(R.id.name_tv), 6, 14, 1, TypedValue.COMPLEX_UNIT_SP)
    }
}
