/*
 * Lists K-line parameter strings and colours the row at the fixed mSelectedIndex with the
 * highlight colour and every other row with the title colour. Because the index is set at
 * construction, showing a different selection needs a new adapter.
 */
package com.dorvirex.market.ui.detail.pair.detail

import androidx.appcompat.widget.AppCompatTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dorvirex.market.R

class KLineParamsListAdapter(private val mSelectedIndex: Int, data: List<String>) :
        BaseQuickAdapter<String, BaseViewHolder>(R.layout.module_market_details_kline_params, data) {

    override fun convert(helper: BaseViewHolder, item: String) {
        helper.getView<AppCompatTextView>(R.id.b_line_params_tv).text = item
        // Both branches set the colour because row views are recycled; without the else branch, a
        // reused view would keep the highlight.
        if (mSelectedIndex == helper.layoutPosition) {
            helper.getView<AppCompatTextView>(R.id.b_line_params_tv).setTextColor(mContext.resources.getColor(R.color.lib_base_app_002FA1))
        } else {
            helper.getView<AppCompatTextView>(R.id.b_line_params_tv).setTextColor(mContext.resources.getColor(R.color.lib_base_title))
        }
    }
}
