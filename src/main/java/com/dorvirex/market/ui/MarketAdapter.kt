/*
 * Binds one market list entry to a reused row view, setting the rank and name title, logo, symbol,
 * market cap, two price lines and a change percentage badge. The adapter base class calls convert
 * for each row it shows. Every branch writes each text and background it touches, so a reused row
 * keeps nothing from its earlier item. A cached flag from AppCacheManager decides whether the yuan
 * price or the dollar price takes the first, colored price slot.
 */
package com.dorvirex.market.ui

import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lib.base.common.image.ImageLoader
import com.dorvirex.api.module.market.entity.JGZMarketListResponse
import com.dorvirex.data.store.AppCacheManager
import com.dorvirex.market.R
import com.dorvirex.market.price.PriceUtils

/**
 * 市场列表的列表适配器，负责标题、价格、涨跌幅等字段的渲染。
 */
class MarketAdapter(data: List<JGZMarketListResponse.JGZMarketListEntity>) :
    BaseQuickAdapter<JGZMarketListResponse.JGZMarketListEntity, BaseViewHolder>(
        R.layout.module_market_market_list_item, data
    ) {

    override fun convert(
        helper: BaseViewHolder,
        item: JGZMarketListResponse.JGZMarketListEntity
    ) {
        // For rank 3 and name "Alpha" the title reads "#3 Alpha".
        helper.getView<AppCompatTextView>(R.id.full_name_tv).text =
            "#${item.rank} ${item.name}"
        ImageLoader.loadDefault(
            mContext,
            item.logo,
            helper.getView<ImageView>(R.id.icon_iv)
        )
        helper.getView<AppCompatTextView>(R.id.name_tv).text = item.symbol
        helper.getView<AppCompatTextView>(R.id.market_value_tv).text =
            "市值 $ ${PriceUtils.toFormattedPrice(item.marketCap)}"
        if (item.generalInfo != null) {
            // When isFirst is true the yuan figure goes in the first slot. Otherwise the two
            // prices swap places, and the colour set below still lands on whichever one is first.
            if (AppCacheManager.getInstance().isFirst()) {
                helper.getView<AppCompatTextView>(R.id.single_value_tv1).text =
                    "￥${
                        PriceUtils.toFormattedAmount(
                            PriceUtils.divide(
                                item.generalInfo?.priceBaseCurrency,
                                AppCacheManager.getInstance().getRate("cny")
                            )
                        )
                    }"
                helper.getView<AppCompatTextView>(R.id.single_value_tv2).text =
                    "$${PriceUtils.toFormattedAmount(item.generalInfo?.priceBaseCurrency)}"
            } else {
                helper.getView<AppCompatTextView>(R.id.single_value_tv1).text =
                    "$${PriceUtils.toFormattedAmount(item.generalInfo?.priceBaseCurrency)}"
                helper.getView<AppCompatTextView>(R.id.single_value_tv2).text =
                    "￥${
                        PriceUtils.toFormattedAmount(
                            PriceUtils.divide(
                                item.generalInfo?.priceBaseCurrency,
                                AppCacheManager.getInstance().getRate("cny")
                            )
                        )
                    }"

            }
        } else {
            // Both price slots are blanked when generalInfo is missing, so no price from an
            // earlier item stays in the row.
            helper.getView<AppCompatTextView>(R.id.single_value_tv1).text = ""
            helper.getView<AppCompatTextView>(R.id.single_value_tv2).text = ""
        }
        // Only 1 and 2 set a color. Any other value restores the title color the layout gives.
        if (item.isIncrease == 1) {
            helper.getView<AppCompatTextView>(R.id.single_value_tv1).setTextColor(mContext.resources.getColor(R.color.lib_base_app_30CB5C))
        } else if (item.isIncrease == 2) {
            helper.getView<AppCompatTextView>(R.id.single_value_tv1).setTextColor(mContext.resources.getColor(R.color.lib_base_app_FF4141))
        } else {
            helper.getView<AppCompatTextView>(R.id.single_value_tv1).setTextColor(mContext.resources.getColor(R.color.lib_base_title))
        }
        if (item.generalInfo != null) {
            // A missing increase counts as 0.0. The value is scaled by 100, so 0.0523 shows as "+"
            // plus the formatted 5.23 and "%". A plus sign is added only for values above zero,
            // and negative values keep their own minus sign.
            val changePercent = item.generalInfo?.increase?.toDouble() ?: 0.0
            val displayValue = changePercent * 100
            helper.getView<AppCompatTextView>(R.id.rise_fall_tv).apply {
                text =
                    "${if (displayValue > 0) "+" else ""}${PriceUtils.toFormattedVolume(displayValue.toString())}%"
                // The background is picked from the same scaled value, formatted by
                // toFormattedAmount rather than the formatter used for the text.
                setBackgroundResource(
                    PriceUtils.changePercentBackground(PriceUtils.toFormattedAmount(displayValue.toString()))
                )
            }
        } else {
            helper.getView<AppCompatTextView>(R.id.rise_fall_tv).apply {
                text = ""
                // Resource id 0 removes any background left from an earlier item.
                setBackgroundResource(0)
            }
        }
    }
}
