/*
 * Binds each MagnatesData entry to a hot-star row by loading its avatar and showing its user name
 * and predict_usdt value. Because getItemCount counts only the data and getItem folds a position
 * past the end back into the list, positions beyond the last item still resolve to an item.
 */
package com.dorvirex.my.ui.guessing.btc

import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lib.base.common.image.ImageLoader
import com.dorvirex.api.module.my.entity.BTCGuessingHomeEntity.MagnatesData
import com.dorvirex.my.R

class BTCHotStarAdapter(data: List<MagnatesData>) :
    BaseQuickAdapter<MagnatesData, BaseViewHolder>(
        R.layout.module_my_hot_star_item,
        data
    ) {

    /**
     * 只统计数据项，不含头部、尾部和加载更多视图
     */
    override fun getItemCount(): Int {
        return mData.size
    }

    /**
     * The price is shown with a plain toString of predict_usdt, so it has no number formatting or
     * unit.
     */
    override fun convert(helper: BaseViewHolder, item: MagnatesData) {
        ImageLoader.loadDefault(
            mContext,
            item.avatar,
            helper.getView<ImageView>(R.id.avatar_iv)
        )
        helper.getView<AppCompatTextView>(R.id.nick_tv)
            .setText(item.user_name)
        helper.getView<AppCompatTextView>(R.id.price_tv)
            .setText(item.predict_usdt.toString())
    }

    /**
     * 超出范围的位置按数据大小取余
     */
    override fun getItem(position: Int): MagnatesData? {
        // With 5 items, position 7 gives 7 % 5 = 2, so the third item is returned.
        val index = if (position >= 0 && position < mData.size) position else position % mData.size
        return mData[index]
    }
}
