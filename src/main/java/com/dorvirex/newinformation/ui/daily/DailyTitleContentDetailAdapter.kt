/*
 * Binds each daily news entry to the content item layout: the title is set as plain text, while
 * the content is rendered through HtmlUtils, hidden when empty and allowed to show every line.
 */
package com.dorvirex.newinformation.ui.daily

import android.text.TextUtils
import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dorvirex.api.module.newinformation.entity.DailyEntity
import com.dorvirex.data.util.HtmlUtils
import com.dorvirex.newinformation.R

class DailyTitleContentDetailAdapter : BaseQuickAdapter<DailyEntity.DailyNewListEntity, BaseViewHolder>(R.layout.module_newinformation_daily_item_content) {
    override fun convert(helper: BaseViewHolder, entity: DailyEntity.DailyNewListEntity?) {
        // The non-null assertion throws a NullPointerException if the adapter is handed a null
        // item.
        helper.getView<TextView>(R.id.tv_title).text = entity!!.title
        val contentText: TextView = helper.getView(R.id.tv_content)
        //如果简介内容是空的话，则隐藏
        if(TextUtils.isEmpty(entity.content)){
            contentText.visibility = View.GONE
        } else {
            contentText.visibility = View.VISIBLE
        }
        // The content is passed to HtmlUtils even when the view is GONE, so a bound view never
        // keeps text from an earlier item.
        HtmlUtils.showNormalizedHtml(contentText, entity.content)
        // The line limit is set on every bind, so no item's content is cut short.
        contentText.maxLines = Integer.MAX_VALUE//设置为int最大，显示全部文字！
    }
}
