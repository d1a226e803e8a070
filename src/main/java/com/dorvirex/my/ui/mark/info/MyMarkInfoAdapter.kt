/*
 * Binds each MyMarkEntity to a module_my_mark_info_item row, filling in title, creation time and
 * thumbnail while hiding the author_tv and hot_tv views.
 */
package com.dorvirex.my.ui.mark.info

import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lib.base.common.image.ImageLoader
import com.dorvirex.api.module.my.entity.MyMarkEntity
import com.dorvirex.my.R

internal class MyMarkInfoAdapter(data: List<MyMarkEntity>) :
        BaseQuickAdapter<MyMarkEntity, BaseViewHolder>(R.layout.module_my_mark_info_item, data) {
    /**
     * BaseQuickAdapter calls this for every row it binds, and views are recycled, so each view is
     * set again on every call and no earlier row's value is left behind.
     */
    override fun convert(helper: BaseViewHolder, item: MyMarkEntity) {
            helper.getView<AppCompatTextView>(R.id.title_tv)
                    .setText(item.title)
        helper.getView<AppCompatTextView>(R.id.author_tv)
                .setVisibility(View.GONE)
        helper.getView<AppCompatTextView>(R.id.time_tv)
                .setText(item.created_time)
        helper.getView<AppCompatTextView>(R.id.hot_tv)
                .setVisibility(View.GONE)

        // The thumbnail is loaded through ImageLoader with the adapter's context.
        ImageLoader.load(mContext, item.thumbnail, helper
                .getView<ImageView>(R.id.thumbnail_iv))
    }
}
