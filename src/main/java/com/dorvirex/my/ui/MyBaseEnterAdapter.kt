/*
 * Draws each entry's icon and name and decides, per row, whether the unread badge shows.
 */
package com.dorvirex.my.ui

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dorvirex.my.R
import com.dorvirex.my.enter.MyEnterEntity

/**
 * The fixed entry grid of the "my" tab (EnterUtils.getMyEntries). The message entry carries the
 * unread badge; setUnreadCount redraws it.
 */
class MyBaseEnterAdapter(data: List<MyEnterEntity>) :
    BaseQuickAdapter<MyEnterEntity, BaseViewHolder>(R.layout.module_my_enter_item, data) {
    private var unreadCount = 0

    /**
     * Rebinds every row, since the message entry may be at any position.
     */
    fun setUnreadCount(count: Int) {
        unreadCount = count
        notifyDataSetChanged()
    }

    override fun convert(helper: BaseViewHolder, item: MyEnterEntity) {
        helper.getView<ImageView>(R.id.icon_iv).setImageResource(item.iconRes)
        helper.setText(R.id.name_tv, item.name)
        // The message entry is found by its icon drawable, not by position or name. Every other
        // entry hides the badge.
        val showBadge = item.iconRes == R.drawable.ic_my_message && unreadCount > 0
        // The text is set on every row even when the badge is hidden: 100 or more reads "99+", 99
        // reads "99".
        helper.setText(R.id.unread_num_tv, if (unreadCount > 99) "99+" else unreadCount.toString())
        helper.getView<View>(R.id.unread_num_tv).visibility = if (showBadge) View.VISIBLE else View.GONE
    }
}
