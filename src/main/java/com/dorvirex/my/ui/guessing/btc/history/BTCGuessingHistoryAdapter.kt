/*
 * Binds each past prediction round to one history row and reports taps on the round's name.
 */
package com.dorvirex.my.ui.guessing.btc.history

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dorvirex.api.module.my.entity.BTCGuessingHomeEntity
import com.dorvirex.my.R
import com.lib.base.util.DateUtils

/**
 * One past BTC prediction round: name, prize text, my prediction, participants and end time.
 */
class BTCGuessingHistoryAdapter(data: MutableList<BTCGuessingHomeEntity.GuessingData>) :
    BaseQuickAdapter<BTCGuessingHomeEntity.GuessingData, BaseViewHolder>(R.layout.module_my_btc_guessing_history_item, data) {

    override fun convert(helper: BaseViewHolder, item: BTCGuessingHomeEntity.GuessingData) {
        helper.setText(R.id.name_tv, item.name)
        helper.setText(R.id.content_tv, item.content)
        helper.setText(R.id.price_tv, "我的预测：" + item.predict_usdt)
        helper.setText(R.id.num_tv, item.participants.toString() + "人参与")
        // end_timestamp is treated as seconds and scaled to the milliseconds the formatter takes,
        // so 1,700,000,000 becomes 1,700,000,000,000.
        helper.setText(R.id.time_tv, DateUtils.formatFullDateTime(item.end_timestamp * 1000))
        // Registers the name as a child view, so taps on it reach the adapter's item-child click
        // listener, not the row listener.
        helper.addOnClickListener(R.id.name_tv)
    }
}
