/*
 * Lists option strings with the second row layout and colours the row at selectedPosition apart
 * from all the others.
 */
package com.dorvirex.market.ui.exchange

import androidx.appcompat.widget.AppCompatTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dorvirex.market.R
import android.widget.TextView

class ExchangeMarketParamsAdapter2(data: List<String>) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.module_market_market_list_params_item2, data) {

    /**
     * Starts at 0, so the first option is highlighted. Rows pick up a new value only when they are
     * bound again, so after a change the caller has to refresh the adapter.
     */
    var selectedPosition = 0


    override fun convert(helper: BaseViewHolder, item: String) {
        val textView = helper.getView<AppCompatTextView>(R.id.param_tv)
        textView.text = item
        if (selectedPosition == helper.layoutPosition) {
            helper.getView<TextView>(R.id.param_tv).setTextColor(mContext.resources.getColor(R.color.lib_base_app_002FA1))
        } else {
            helper.getView<TextView>(R.id.param_tv).setTextColor(mContext.resources.getColor(R.color.lib_base_sub_title))
        }
    }
}
