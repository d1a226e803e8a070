/*
 * Binds each MarketArticleEntity into one row of module_information_common_item: the title, the
 * editor name, a relative time built from timeStamp, an optional read count and a thumbnail loaded
 * through ImageLoader. BaseQuickAdapter calls convert for every bound position and reuses row
 * views as the list scrolls.
 */
package com.dorvirex.market.ui.detail.article

import android.text.TextUtils
import android.view.View
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatTextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lib.base.common.image.ImageLoader
import com.lib.base.util.DateUtils
import com.dorvirex.api.module.market.entity.MarketArticleEntity
import com.dorvirex.market.R

class ArticleAdapter(data: List<MarketArticleEntity>) :
    BaseQuickAdapter<MarketArticleEntity, BaseViewHolder>(
        R.layout.module_information_common_item,
        data
    ) {

    /**
     * Runs on every bind, including recycled rows, so each view is written on every call and not
     * only when the entry has a value for it.
     */
    override fun convert(helper: BaseViewHolder, item: MarketArticleEntity) {
        helper.getView<AppCompatTextView>(R.id.title_tv).setText(item.title)
        helper.getView<AppCompatTextView>(R.id.author_tv).setText(item.edit_name)
        helper.getView<AppCompatTextView>(R.id.time_tv).setText(DateUtils.formatRelative(item.timeStamp))
        // hot_tv is set back to VISIBLE here because a recycled row may still be GONE from an
        // earlier entry; an empty or null read_num removes the view from the layout.
        if (!TextUtils.isEmpty(item.read_num)) {
            helper.getView<AppCompatTextView>(R.id.hot_tv).visibility = View.VISIBLE
            helper.getView<AppCompatTextView>(R.id.hot_tv).setText(item.read_num)
        } else {
            helper.getView<AppCompatTextView>(R.id.hot_tv).visibility = View.GONE
        }

        ImageLoader.load(
            mContext,
            item.thumbnail,
            helper.getView<ImageView>(R.id.thumbnail_iv)
        )
    }
}
