/*
 * Binds each topic entry to a row. It adds the press-scale effect to the row's item layout and
 * shows the topic name.
 */
package com.dorvirex.information.ui.recommend

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lib.base.animation.addClickScale
import com.dorvirex.api.module.topic.entity.TopicListEntity
import com.dorvirex.information.R

class TopicAdapter(data: List<TopicListEntity>) :
    BaseQuickAdapter<TopicListEntity, BaseViewHolder>(
        R.layout.module_information_recommend_topic_item,
        data
    ) {

    override fun convert(helper: BaseViewHolder, item: TopicListEntity) {
        val itemLayout = helper.getView<View>(R.id.item_layout)
        // This runs on every bind, so reused holders get addClickScale applied again.
        addClickScale(itemLayout)
        helper.getView<AppCompatTextView>(R.id.name_tv).text = item.name
    }

}
