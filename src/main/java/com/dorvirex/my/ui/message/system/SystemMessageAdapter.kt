/*
 * Binds one system notice per row and shows its time relative to now.
 */
package com.dorvirex.my.ui.message.system

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dorvirex.api.module.my.entity.MessageListEntity
import com.dorvirex.my.R
import com.lib.base.util.DateUtils

/**
 * One system notice: title, content, time, and a dot while it is unread (read_status 0).
 */
class SystemMessageAdapter(data: MutableList<MessageListEntity>) :
    BaseQuickAdapter<MessageListEntity, BaseViewHolder>(R.layout.module_my_system_message_item, data) {

    override fun convert(helper: BaseViewHolder, item: MessageListEntity) {
        helper.setText(R.id.title_tv, item.title)
        helper.setText(R.id.content_tv, item.content)
        helper.setText(R.id.time_tv, DateUtils.formatRelative(item.timeStamp))
        // Any read_status other than 0 hides the dot, so only the exact value 0 counts as unread.
        helper.getView<View>(R.id.red_point_tv).visibility = if (item.read_status == 0) View.VISIBLE else View.GONE
    }
}
