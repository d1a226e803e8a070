/*
 * Fills each list row from one entry: it sets the avatar image, the user name and the predicted
 * price text, using BaseQuickAdapter's view holder.
 */
package com.dorvirex.my.ui.guessing.btc.star

import androidx.appcompat.widget.AppCompatTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lib.base.common.image.ImageLoader
import com.dorvirex.api.module.my.entity.BTCGuessingHomeEntity
import com.dorvirex.my.R

/**
 * 预测大咖
 */
class BTCGuessingStarAdapter(data: List<BTCGuessingHomeEntity.MagnatesData>):
        BaseQuickAdapter<BTCGuessingHomeEntity.MagnatesData, BaseViewHolder>(R.layout.module_my_btc_guessing_star_item, data) {
    /**
     * Runs for every bound row; each of the three views is set again on every bind, so a recycled
     * row shows only the current item's values.
     */
    override fun convert(helper: BaseViewHolder, item: BTCGuessingHomeEntity.MagnatesData) {
        ImageLoader.loadAvatar(mContext, item.avatar, helper.getView(R.id.avatar_iv))
        helper.getView<AppCompatTextView>(R.id.nick_tv).text = item.user_name
        helper.getView<AppCompatTextView>(R.id.price_tv).text = item.predict_usdt
    }
}
