/*
 * Binds each MyQuestionEntity to one question row: the title rendered as HTML, a new badge, and a
 * status label whose background, look button and remaining-time line depend on whether the
 * question is answered and, if not, whether it has expired. The look button is registered as a
 * child click so the hosting fragment handles the tap.
 */
package com.dorvirex.my.ui.question.tab4

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dorvirex.api.module.my.entity.MyQuestionEntity
import com.dorvirex.data.util.HtmlUtils
import com.dorvirex.my.R

class MyQuestionTabAdapter4(data: List<MyQuestionEntity>) : BaseQuickAdapter<MyQuestionEntity, BaseViewHolder>(R.layout.module_my_question_tab3_item,data) {
    override fun convert(helper: BaseViewHolder, item: MyQuestionEntity) {
        // Registering look_tv sends its taps to the adapter's OnItemChildClickListener instead of
        // the row click listener.
        helper.addOnClickListener(R.id.look_tv)
        HtmlUtils.showHtmlWithBreaks(helper.getView<TextView>(R.id.content_tv),item.title)
        // The badge shows only when new_icon_status is exactly 1. Every other value, including 0,
        // hides it with GONE so the row gives up that space.
        if(item.new_icon_status==1) {
            helper.getView<AppCompatImageView>(R.id.status_new_iv).visibility=View.VISIBLE
        }
        else{
            helper.getView<AppCompatImageView>(R.id.status_new_iv).visibility=View.GONE
        }
        // Only is_answer == 1 counts as answered. Any other value falls through to one of the
        // two unanswered states.
        if(item.is_answer==1){
            // Each branch sets the text, background and visibility of every status view because
            // recycled holders keep the previous row's state. An answered row hides the
            // remaining-time line.
            helper.getView<AppCompatTextView>(R.id.status_tv).text="已回答"
            helper.getView<AppCompatTextView>(R.id.status_tv).setBackgroundResource(R.drawable.ic_my_question_status_bg1)
            helper.getView<AppCompatTextView>(R.id.look_tv).visibility=View.VISIBLE
            helper.getView<AppCompatTextView>(R.id.remain_time_tv).visibility=View.GONE
        }else{
            // An unanswered question counts as expired when remain_time is "0", empty or the
            // expired label. For example "0" shows the fixed expiry notice, while any other string
            // such as "3h" is shown as it is. Both branches set the same status label and
            // visibilities; only the remaining-time text differs.
            if( item.remain_time=="0"||item.remain_time==""||item.remain_time=="已过期"){
                helper.getView<AppCompatTextView>(R.id.status_tv).text="待回答"
                helper.getView<AppCompatTextView>(R.id.status_tv).setBackgroundResource(R.drawable.ic_my_question_status_bg2)
                helper.getView<AppCompatTextView>(R.id.look_tv).visibility=View.VISIBLE
                helper.getView<AppCompatTextView>(R.id.remain_time_tv).visibility=View.VISIBLE
                helper.getView<AppCompatTextView>(R.id.remain_time_tv).text="过期问题仍有围观奖励，悬赏TLBC已退还"
            }else {
                helper.getView<AppCompatTextView>(R.id.status_tv).text = "待回答"
                helper.getView<AppCompatTextView>(R.id.status_tv).setBackgroundResource(R.drawable.ic_my_question_status_bg2)
                helper.getView<AppCompatTextView>(R.id.look_tv).visibility = View.VISIBLE
                helper.getView<AppCompatTextView>(R.id.remain_time_tv).visibility = View.VISIBLE
                helper.getView<AppCompatTextView>(R.id.remain_time_tv).text = item.remain_time
            }
        }

    }
}
