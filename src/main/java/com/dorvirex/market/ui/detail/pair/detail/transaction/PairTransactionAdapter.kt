/*
 * Binds each recent trade record to one list row, showing its time, side, price and amount. The
 * side label and colour come from tt, while price and amount each pass through
 * PriceUtils.toFormattedAmount.
 */
package com.dorvirex.market.ui.detail.pair.detail.transaction

import androidx.appcompat.widget.AppCompatTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lib.base.util.DateUtils
import com.dorvirex.api.module.market.entity.JGZCurrentTradesResponse
import com.dorvirex.market.R
import com.dorvirex.market.price.PriceUtils

class PairTransactionAdapter(data: MutableList<JGZCurrentTradesResponse.JGZCurrentTradesEntity>) :
    BaseQuickAdapter<JGZCurrentTradesResponse.JGZCurrentTradesEntity, BaseViewHolder>(R.layout.module_market_pair_transaction_list_item, data) {


    override fun convert(helper: BaseViewHolder, item: JGZCurrentTradesResponse.JGZCurrentTradesEntity) {
        val timeTv: AppCompatTextView = helper.getView(R.id.time_tv)
        // t is divided by 1000 before formatting, so a t of 5000 reaches the formatter as 5.
        timeTv.text = DateUtils.formatTimeWithSeconds(item.t / 1000)

        // Only "BID" and "ASK" set type_tv, so any other tt leaves the text and colour that the
        // recycled row last had.
        if (item.tt == "BID") {
            val typeTv: AppCompatTextView = helper.getView(R.id.type_tv)
            typeTv.text = "买入"
            typeTv.setTextColor(mContext.resources.getColor(R.color.lib_base_app_16B17C))
        } else if (item.tt == "ASK") {
            val typeTv: AppCompatTextView = helper.getView(R.id.type_tv)
            typeTv.text = "卖出"
            typeTv.setTextColor(mContext.resources.getColor(R.color.lib_base_app_FF4141))
        }

        val valueTv: AppCompatTextView = helper.getView(R.id.value_tv)
        valueTv.text = (PriceUtils.toFormattedAmount(item.p))
        val numTv: AppCompatTextView = helper.getView(R.id.num_tv)
        numTv.text = (PriceUtils.toFormattedAmount(item.oa))
    }
}
