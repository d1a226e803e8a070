/*
 * Binds topic news items to list rows. Each row gets its title and a time formatted to the minute.
 * The line at the top is hidden on the first row only. One of two time tags is shown: the first
 * tag only when the first row's timestamp is today, and the second tag in every other case.
 */
package com.dorvirex.topic.ui.detail.news

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lib.base.util.DateUtils
import com.dorvirex.api.module.topic.entity.TopicDetailEntity
import com.dorvirex.topic.R

class TopicNewsAdapter(data: List<TopicDetailEntity.TopicDetailListEntity>) : BaseQuickAdapter<TopicDetailEntity.TopicDetailListEntity, BaseViewHolder>(R.layout.module_topic_total_news_item, data) {

    override fun convert(helper: BaseViewHolder, item: TopicDetailEntity.TopicDetailListEntity) {
        // Both branches set visibility because view holders are recycled, so a holder that last
        // showed row 0 would otherwise keep its hidden line.
        if (helper.layoutPosition == 0){
            helper.getView<View>(R.id.ic_top_line).visibility = View.INVISIBLE
        }else{
            helper.getView<View>(R.id.ic_top_line).visibility = View.VISIBLE
        }
        helper.getView<AppCompatTextView>(R.id.title_tv).text=item.title
        // Example: row 0 stamped today shows time_tag_tv1. Row 0 stamped yesterday, or any later
        // row, shows time_tag_tv2.
        if (helper.layoutPosition == 0 && DateUtils.isToday(item.timeStamp)){
            helper.getView<View>(R.id.time_tag_tv1).visibility = View.VISIBLE
            helper.getView<View>(R.id.time_tag_tv2).visibility = View.INVISIBLE
        }else{
            helper.getView<View>(R.id.time_tag_tv1).visibility = View.INVISIBLE
            helper.getView<View>(R.id.time_tag_tv2).visibility = View.VISIBLE
        }
        helper.getView<AppCompatTextView>(R.id.time_tv).text=(DateUtils.formatDateTimeMinutes(item.timeStamp))

    }
}
