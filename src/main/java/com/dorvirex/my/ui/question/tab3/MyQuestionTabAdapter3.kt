/*
 * Binds each MyQuestionEntity to one row of the question list. The title is rendered as HTML with
 * line breaks, and a "new" badge is shown or hidden from new_icon_status. A status label, its
 * background, the look_tv button and the remain_time_tv note are then picked from is_answer,
 * status and remain_time. Clicks on look_tv are routed to the host's child-click listener rather
 * than handled here.
 */
package com.dorvirex.my.ui.question.tab3

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dorvirex.api.module.my.entity.MyQuestionEntity
import com.dorvirex.data.util.HtmlUtils
import com.dorvirex.my.R

class MyQuestionTabAdapter3(data: List<MyQuestionEntity>) :
    BaseQuickAdapter<MyQuestionEntity, BaseViewHolder>(R.layout.module_my_question_tab3_item, data) {
    /**
     * Runs on every bind, including recycled rows, so each view it touches gets a value on every
     * path.
     */
    override fun convert(helper: BaseViewHolder, item: MyQuestionEntity) {

        // Registering look_tv sends its clicks to the adapter's OnItemChildClickListener, not to
        // the row's item click listener.
        helper.addOnClickListener(R.id.look_tv)

        HtmlUtils.showHtmlWithBreaks(helper.getView<TextView>(R.id.content_tv), item.title)

        // Only the exact value 1 shows the badge. Any other value, such as 0 or 2, uses GONE, so
        // the badge also takes no layout space.
        if (item.new_icon_status == 1) {
            helper.getView<AppCompatImageView>(R.id.status_new_iv).visibility = View.VISIBLE
        } else {
            helper.getView<AppCompatImageView>(R.id.status_new_iv).visibility = View.GONE
        }

        // Branch order decides precedence. is_answer == 1 wins over status -1 and 0, and both
        // win over the remaining-time checks. So an answered item with status 0 still shows as
        // answered. Every branch sets the visibility of both look_tv and remain_time_tv, because
        // rows are reused.
        if (item.is_answer == 1) {
            helper.getView<AppCompatTextView>(R.id.status_tv).text = "已回答"
            helper.getView<AppCompatTextView>(R.id.status_tv).setBackgroundResource(R.drawable.ic_my_question_status_bg1)
            helper.getView<AppCompatTextView>(R.id.look_tv).visibility = View.VISIBLE
            helper.getView<AppCompatTextView>(R.id.remain_time_tv).visibility = View.GONE
        } else if (item.status == -1) {
            helper.getView<AppCompatTextView>(R.id.status_tv).text = "未通过"
            helper.getView<AppCompatTextView>(R.id.status_tv).setBackgroundResource(R.drawable.ic_my_question_status_bg4)
            helper.getView<AppCompatTextView>(R.id.look_tv).visibility = View.GONE
            helper.getView<AppCompatTextView>(R.id.remain_time_tv).visibility = View.VISIBLE
            helper.getView<AppCompatTextView>(R.id.remain_time_tv).text = "问题审核未通过，TLBC已退还"
        } else if (item.status == 0) {
            helper.getView<AppCompatTextView>(R.id.status_tv).text = "待审核"
            helper.getView<AppCompatTextView>(R.id.status_tv).setBackgroundResource(R.drawable.ic_my_question_status_bg4)
            helper.getView<AppCompatTextView>(R.id.look_tv).visibility = View.GONE
            helper.getView<AppCompatTextView>(R.id.remain_time_tv).visibility = View.VISIBLE
            helper.getView<AppCompatTextView>(R.id.remain_time_tv).text = "问题正在等待审核"
        } else if (item.remain_time == "0" || item.remain_time == "" || item.remain_time == "已过期") {
            helper.getView<AppCompatTextView>(R.id.status_tv).text = "已过期"
            helper.getView<AppCompatTextView>(R.id.status_tv).setBackgroundResource(R.drawable.ic_my_question_status_bg3)
            // Expired rows keep look_tv visible, unlike rejected or pending rows, so their detail
            // page can still be opened.
            helper.getView<AppCompatTextView>(R.id.look_tv).visibility = View.VISIBLE
            helper.getView<AppCompatTextView>(R.id.remain_time_tv).visibility = View.VISIBLE
            helper.getView<AppCompatTextView>(R.id.remain_time_tv).text = "过期问题仍有围观奖励，悬赏TLBC已退还"
        } else {
            helper.getView<AppCompatTextView>(R.id.status_tv).text = "待回答"
            helper.getView<AppCompatTextView>(R.id.status_tv).setBackgroundResource(R.drawable.ic_my_question_status_bg2)
            helper.getView<AppCompatTextView>(R.id.look_tv).visibility = View.VISIBLE
            helper.getView<AppCompatTextView>(R.id.remain_time_tv).visibility = View.VISIBLE
            // The raw remain_time string is shown unchanged as the remaining-time note.
            helper.getView<AppCompatTextView>(R.id.remain_time_tv).text = item.remain_time

        }

    }
}
