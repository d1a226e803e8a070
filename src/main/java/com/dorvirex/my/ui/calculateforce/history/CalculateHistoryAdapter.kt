/*
 * Binds each transfer record to a row, deriving a direction word from sign and a status label from
 * status, then a sentence naming the other party and the amount.
 */
package com.dorvirex.my.ui.calculateforce.history

import androidx.appcompat.widget.AppCompatTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dorvirex.api.module.my.entity.CalculateTransferHistoryEntity
import com.dorvirex.my.R

class CalculateHistoryAdapter(data: MutableList<CalculateTransferHistoryEntity>) :
    BaseQuickAdapter<CalculateTransferHistoryEntity, BaseViewHolder>(R.layout.module_my_activity_calculate_history_item, data){
    override fun convert(helper: BaseViewHolder, item: CalculateTransferHistoryEntity) {
        helper.getView<AppCompatTextView>(R.id.time_tv).text = item.created_time
        // sign -1 means outgoing; any other sign, including 0, is treated as received.
        var infoType: String = if (item.sign == -1) {
            "转出"
        } else {
            "接收"
        }
        // The label is the direction word plus a status word, e.g. sign -1 with status 2 gives
        // "转出退款中", while status 5 or -1 falls to else and ends in "失败".
        val status = when (item.status) {
            0 -> "$infoType" + "进行中"

            1 -> "$infoType" + "成功"

            2 -> "$infoType" + "退款中"

            3 -> "$infoType" + "已退款"

            4 -> "$infoType" + "退款失败"
            else -> "$infoType" + "失败"

        }
        helper.getView<AppCompatTextView>(R.id.status_tv).text = status
        // The same sign test picks the sentence; other and value are inserted as they are.
        helper.getView<AppCompatTextView>(R.id.content_tv).text = if (item.sign == -1){
            "您向星云ID为${item.other}的用户转赠了${item.value}绿钻"
        }else{
            "您接收了星云ID为${item.other}的用户${item.value}绿钻"
        }
    }

}
