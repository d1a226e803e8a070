/*
 * Binds one row of the entry list, choosing the sign and color of the amount from the item's value
 * field. The amount's sign, color, title and time are written on every bind, and the hint line is
 * always cleared and hidden.
 */
package com.dorvirex.my.ui.tlbc

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lib.base.util.NumberFormatUtils
import com.dorvirex.api.module.my.entity.MyTLBCEntity
import com.dorvirex.my.R

class MyTLBCAdapter(data: List<MyTLBCEntity.Item>) :
    BaseQuickAdapter<MyTLBCEntity.Item, BaseViewHolder>(R.layout.module_my_tlbc_item, data) {

    override fun convert(helper: BaseViewHolder, item: MyTLBCEntity.Item) {

        // Only value 1 gets a plus sign and the first color; any other value, such as 0 or 2, gets
        // a minus sign. For example, value 1 with tlbc_number 5 shows "+" followed by
        // NumberFormatUtils' text for 5.
        if (item.value == 1) {
            helper.getView<AppCompatTextView>(R.id.num_tv).text =
                "+${NumberFormatUtils.format(item.tlbc_number)}"
            helper.getView<AppCompatTextView>(R.id.num_tv)
                .setTextColor(mContext.resources.getColor(R.color.lib_base_app_3CCBA4))
        } else {
            helper.getView<AppCompatTextView>(R.id.num_tv).text =
                "-${NumberFormatUtils.format(item.tlbc_number)}"
            helper.getView<AppCompatTextView>(R.id.num_tv)
                .setTextColor(mContext.resources.getColor(R.color.lib_base_app_FF2222))
        }

        helper.getView<AppCompatTextView>(R.id.title_tv).text = item.description
        // Cleared and hidden on every bind, so a recycled holder never shows leftover hint text.
        helper.getView<AppCompatTextView>(R.id.hint_tv).text = ""
        helper.getView<AppCompatTextView>(R.id.hint_tv).visibility = View.GONE
        helper.getView<AppCompatTextView>(R.id.time_tv).text = item.created_time
    }
}
