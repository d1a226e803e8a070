/*
 * Builds the rows of the task list from a single list of TaskItem entries of two kinds. Type 0 is
 * a section header showing the item's type text. Type 1 is a task row with an icon, name,
 * information and a status label. The constructor flag decides, for every header, whether the more
 * label is hidden, or shown with a click that opens the task center screen.
 */
package com.dorvirex.my.ui.taskcenter

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dorvirex.my.R
import com.dorvirex.my.enter.TaskItem
import com.dorvirex.my.utils.TaskUtils

class TaskCenterAdapter(datas: MutableList<TaskItem>, isLoggedIn: Boolean) :
    BaseMultiItemQuickAdapter<TaskItem, BaseViewHolder>(datas) {

    /**
     * Set from the constructor's isLoggedIn in init; true hides the header's more label and leaves
     * the header without a click listener.
     */
    private var showMore: Boolean = true

    init {
        addItemType(0, R.layout.module_my_calculate_item_type)
        addItemType(1, R.layout.module_my_calculate_item_vertical)
        showMore = isLoggedIn
    }

    override fun convert(
        helper: BaseViewHolder,
        item: TaskItem
    ) {
        if (item.itemType == 0) {
            // Both branches set the header title; they differ only in the more label's visibility
            // and the header click.
            if (showMore) {
                val title_tv = helper.getView<AppCompatTextView>(R.id.title_tv)
                title_tv.text = item.type
                (helper.getView<AppCompatTextView>(R.id.more_tv)).visibility = View.GONE
            } else {
                val title_tv = helper.getView<AppCompatTextView>(R.id.title_tv)
                title_tv.text = item.type
                (helper.getView<AppCompatTextView>(R.id.more_tv)).visibility = View.VISIBLE
                // ItemNavigateListener is a single shared object, so every header row reuses the
                // same listener instance.
                helper.getView<View>(R.id.item_layout).setOnClickListener(ItemNavigateListener)
            }
        } else if (item.itemType == 1) {
            val task = item.item

            (helper.getView<AppCompatImageView>(R.id.icon_iv)).setImageResource(
                TaskUtils.getTaskIcon(task)
            )
            (helper.getView<AppCompatTextView>(R.id.title_tv)).text = item.item.name
            (helper.getView<AppCompatTextView>(R.id.hint_tv)).text = item.item.information
            val textView = helper.getView<AppCompatTextView>(R.id.action_tv)
            textView.text = item.item.task

            // The two listed task states get the hint color; any other status text, including an
            // empty one, gets the accent color.
            when (item.item.task) {
                "已完成", "已失效" -> textView.setTextColor(mContext.resources.getColor(R.color.lib_base_hint))
                else -> {
                    textView.setTextColor(mContext.resources.getColor(R.color.lib_base_app_002FA1))
                }
            }
        }
    }
}
