/*
 * Binds each MyCalculateEntity.Item to a list row: a signed, coloured amount plus explanation,
 * description and time texts.
 */
package com.dorvirex.my.ui.calculateforce

import androidx.appcompat.widget.AppCompatTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dorvirex.api.module.my.entity.MyCalculateEntity
import com.dorvirex.my.R

class MyCalculateAdapter(data: MutableList<MyCalculateEntity.Item>) :
        BaseQuickAdapter<MyCalculateEntity.Item, BaseViewHolder>(R.layout.module_my_tlbc_item, data) {
    override fun convert(helper: BaseViewHolder, item: MyCalculateEntity.Item) {
        // Only value 1 counts as a gain, shown with "+" and the 3CCBA4 colour resource; every
        // other value, including 0, shows "-" and the FF2222 resource, e.g. arithmetic_force 5
        // with value 2 renders "-5".
        if (item.value == 1) {
            helper.getView<AppCompatTextView>(R.id.num_tv).apply {
                text = "+${item.arithmetic_force}"
                setTextColor(mContext.resources.getColor(R.color.lib_base_app_3CCBA4))
            }
        } else {
            helper.getView<AppCompatTextView>(R.id.num_tv).apply {
                text = "-${item.arithmetic_force}"
                setTextColor(mContext.resources.getColor(R.color.lib_base_app_FF2222))
            }
        }
        helper.getView<AppCompatTextView>(R.id.title_tv).text = item.explain
        helper.getView<AppCompatTextView>(R.id.hint_tv).text = item.description
        helper.getView<AppCompatTextView>(R.id.time_tv).text = item.created_time
    }

}
