/*
 * Binds each MyMarkEntity to a module_my_mark_news_item row and sets only its title and creation
 * time; there is no image and nothing is hidden.
 */
package com.dorvirex.my.ui.mark.news

import androidx.appcompat.widget.AppCompatTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dorvirex.api.module.my.entity.MyMarkEntity
import com.dorvirex.my.R

internal class MyMarkNewsAdapter(data: List<MyMarkEntity>) :
        BaseQuickAdapter<MyMarkEntity, BaseViewHolder>(R.layout.module_my_mark_news_item, data) {
    override fun convert(helper: BaseViewHolder, item: MyMarkEntity) {
            helper.getView<AppCompatTextView>(R.id.title_tv)
                    .setText(item.title)
        helper.getView<AppCompatTextView>(R.id.time_tv)
                .setText(item.created_time)
    }
}
