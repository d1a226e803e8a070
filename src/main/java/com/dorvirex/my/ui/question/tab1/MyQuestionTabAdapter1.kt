/*
 * Binds each question entity to a row of the tab-one item layout. The title is rendered as HTML
 * with line breaks, and the reward amount and remaining time are shown as text. The answer button
 * opens the answer screen through ARouter. Each bind attaches a new listener that holds that row's
 * own entity, so a recycled view always routes to the item it currently shows.
 */
package com.dorvirex.my.ui.question.tab1

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dorvirex.api.module.my.entity.MyQuestionEntity
import com.dorvirex.data.util.HtmlUtils
import com.dorvirex.my.R

internal class MyQuestionTabAdapter1(data: List<MyQuestionEntity>)//
    : BaseQuickAdapter<MyQuestionEntity, BaseViewHolder>(R.layout.module_my_question_tab1_item, data) {
    override fun convert(helper: BaseViewHolder, item: MyQuestionEntity) {
        val tv = helper.getView<TextView>(R.id.content_tv)
        HtmlUtils.showHtmlWithBreaks(tv, item.title)

        val answerTv = helper.getView<AppCompatTextView>(R.id.answer_tv)
        answerTv.setOnClickListener(AnswerClickListener(item))

        val rewardTv = helper.getView<AppCompatTextView>(R.id.reward_tv)
        // The reward amount sits between a fixed label and the TLBC unit suffix.
        rewardTv.text = "回答奖励：" + item.reward_tlbc + "TLBC"

        val remainTimeTv = helper.getView<AppCompatTextView>(R.id.remain_time_tv)
        remainTimeTv.setText(item.remain_time)
    }

    private class AnswerClickListener(private val item: MyQuestionEntity) : View.OnClickListener{

        override fun onClick(v: View) {
            val bundle = Bundle()
            bundle.putString("question", item.title);
            // The title and id travel under the keys question and problem_id; renaming either key
            // here breaks the link with whatever reads this bundle.
            bundle.putString("problem_id", item._id);
            ARouter.getInstance()
                .build("/question/QsAnswerActivity")
                .with(bundle)
                .navigation();
        }
    }
}
