/*
 * Binds each pair's market entry to a ranked list row with its name parts, logo, quote volume,
 * price, rate-converted price and change percentage with its background. The rank comes from the
 * row's layout position, so it follows list order rather than any field of the entry.
 */
package com.dorvirex.market.ui.exchange

import android.text.TextUtils
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lib.base.common.image.ImageLoader
import com.dorvirex.api.module.market.entity.JGZPairMarketListResponse
import com.dorvirex.market.R
import com.dorvirex.market.price.PriceUtils
import com.dorvirex.data.store.AppCacheManager
import java.util.Locale

class ExchangeMarketAdapter(data: MutableList<JGZPairMarketListResponse.JGZPairMarketListEntity>) :
    BaseQuickAdapter<JGZPairMarketListResponse.JGZPairMarketListEntity, BaseViewHolder>(R.layout.module_market_exchange_market_list_item, data) {

    override fun convert(helper: BaseViewHolder, item: JGZPairMarketListResponse.JGZPairMarketListEntity) {
        val split = if (TextUtils.isEmpty(item.currencyPair)) {
            listOf("")
        } else {
            item.currencyPair.split("-")
        }
        // For "btc-usdt" at position 0 this shows "#1 BTC" and "/USDT". A pair with no dash or
        // with more than one shows only the rank "#1", and full_name_tv2 keeps its previous text.
        if (split.size === 2) {
            val fullNameTv: AppCompatTextView = helper.getView(R.id.full_name_tv)
            fullNameTv.text = ("#" + (helper.layoutPosition + 1) + " " + split[0].uppercase(Locale.getDefault()))
            val fullNameTv2: AppCompatTextView = helper.getView(R.id.full_name_tv2)
            fullNameTv2.text = ("/" + split[1].uppercase(Locale.getDefault()))
        } else {
            val fullNameTv: AppCompatTextView = helper.getView(R.id.full_name_tv)
            fullNameTv.text = "#" + (helper.layoutPosition + 1)
        }

        ImageLoader.loadDefault(mContext, item.logo, helper.getView<ImageView>(R.id.icon_iv))
        val nameTv: AppCompatTextView = helper.getView(R.id.name_tv)
        // Unlike the header, this takes the first segment whenever any dash exists, so "a-b-c"
        // still shows "A" here.
        nameTv.text = if (item.currencyPair != null && item.currencyPair.contains("-")) {
            item.currencyPair.split("-")[0].uppercase(Locale.getDefault())
        } else ""

        val marketValueTv: AppCompatTextView = helper.getView(R.id.market_value_tv)
        marketValueTv.text = ("$ " + PriceUtils.toFormattedPrice(item.quoteVolume))

        val singleValueTv1: AppCompatTextView = helper.getView(R.id.single_value_tv1)
        singleValueTv1.text = (PriceUtils.toFormattedAmount(item.price))

        val singleValueTv2: AppCompatTextView = helper.getView(R.id.single_value_tv2)
        val counterName = if ("usdt" == item.counterName) "usdt" else item.counterName
        // The price is multiplied by the rate cached for the counter currency, so a price of 2
        // with a rate of 7 is shown as "$" followed by the formatted 14.
        val rate = AppCacheManager.getInstance().getRate(counterName)
        singleValueTv2.text = "\$" + PriceUtils.toFormattedAmount(PriceUtils.multiply(item.price, rate))
        // Any isIncrease value other than 1 or 2 restores the title colour.
        if (item.isIncrease === 1) {
            singleValueTv1.setTextColor(mContext.resources.getColor(R.color.lib_base_app_30CB5C))
        } else if (item.isIncrease === 2) {
            singleValueTv1.setTextColor(mContext.resources.getColor(R.color.lib_base_app_FF4141))
        } else {
            singleValueTv1.setTextColor(mContext.resources.getColor(R.color.lib_base_title))
        }
        // priceChange is scaled by 100, so 0.0123 gives d of about 1.23, shown as "+1.23%" after
        // toFormattedVolume. Only positive values get a plus, because negative ones already carry
        // their minus sign.
        val d = item.priceChange.toDouble() * 100
        val riseFallTv: AppCompatTextView = helper.getView(R.id.rise_fall_tv)
        riseFallTv.text = (if (d > 0) "+" else "") + PriceUtils.toFormattedVolume("" + d) + '%'
        // The background is chosen from the same d formatted as an amount, not from the percentage
        // text shown above.
        helper.getView<AppCompatTextView>(R.id.rise_fall_tv).setBackgroundResource(
            PriceUtils.changePercentBackground(PriceUtils.toFormattedAmount("" + d))
        )
    }
}
