/*
 * Binds each question entity to a row of the tab-two item layout. The title is shown as HTML with
 * line breaks, and the look button is wired to open the question detail screen through ARouter. A
 * new listener is created on every bind and holds that row's entity, so recycled views route to
 * the item they currently display.
 */
package com.dorvirex.my.ui.question.tab2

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

internal class MyQuestionTabAdapter2(data: List<MyQuestionEntity>)//
    : BaseQuickAdapter<MyQuestionEntity, BaseViewHolder>(R.layout.module_my_question_tab2_item, data) {
    override fun convert(helper: BaseViewHolder, item: MyQuestionEntity) {
        val tv = helper.getView<TextView>(R.id.content_tv)
        HtmlUtils.showHtmlWithBreaks(tv, item.title)

        val lookTv = helper.getView<AppCompatTextView>(R.id.look_tv)
        lookTv.setOnClickListener(DetailClickListener(item))
    }

    private class DetailClickListener(private val item: MyQuestionEntity) : View.OnClickListener {
        override fun onClick(view: View?) {
            val bundle = Bundle()
            // Only the id is passed, under the same _id key the tab-one fragment uses for this
            // route.
            bundle.putString("_id", item._id)
            ARouter.getInstance()
                .build("/question/QsDetailActivity")
                .with(bundle)
                .navigation();
        }
    }
}
