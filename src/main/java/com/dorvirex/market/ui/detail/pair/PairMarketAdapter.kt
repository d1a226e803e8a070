/*
 * Binds one exchange market of a currency pair per row. Each row shows the exchange logo and name,
 * the split pair symbol, the price converted into yuan or dollars, the raw price, and the change
 * percent with a background picked from its value. Prices go through PriceUtils with per-currency
 * rates read from AppCacheManager. AppCacheManager's isFirst flag is checked on every bind to
 * choose between yuan and dollars. Each branch sets visibility, text or color explicitly, because
 * rows are reused for different items.
 */
package com.dorvirex.market.ui.detail.pair

import android.text.TextUtils
import android.view.View
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lib.base.common.image.ImageLoader
import com.dorvirex.api.module.market.entity.JGZPairMarketListResponse.JGZPairMarketListEntity
import com.dorvirex.data.store.AppCacheManager
import com.dorvirex.market.R
import com.dorvirex.market.price.PriceUtils

import java.util.Locale

/**
 * 行情--某币--市场
 */
class PairMarketAdapter(data: MutableList<JGZPairMarketListEntity>) :
    BaseQuickAdapter<JGZPairMarketListEntity, BaseViewHolder>(
        R.layout.module_market_pair_market_list_item,
        data
    ) {

    override fun convert(helper: BaseViewHolder, item: JGZPairMarketListEntity) {
        // 交易所logo
        if ("CLOSE" == item.exchangeStatus) {
            // k_icon_iv is hidden only when exchangeStatus is exactly CLOSE; any other value, null
            // included, shows it.
            helper.getView<AppCompatImageView>(R.id.k_icon_iv).visibility = View.GONE
        } else {
            helper.getView<AppCompatImageView>(R.id.k_icon_iv).visibility = View.VISIBLE
        }
        ImageLoader.loadDefault(mContext, item.logo, helper.getView<ImageView>(R.id.icon_iv))

        // 币名称
        val array = if (TextUtils.isEmpty(item.currencyPair)) listOf("") else item.currencyPair.split("-") // 货币名称：usdt-btc
        // For "usdt-btc" the split gives two parts, shown as "USDT" and "/BTC". An empty pair
        // becomes a one-element list. A pair with one part or with more than two parts is shown
        // unchanged, and pair_tv2 is cleared.
        if (array.size == 2) {
            helper.getView<AppCompatTextView>(R.id.pair_tv).setText(array[0].uppercase(Locale.getDefault()))
            helper.getView<AppCompatTextView>(R.id.pair_tv2).setText("/${array[1].uppercase(Locale.getDefault())}")
        } else {
            helper.getView<AppCompatTextView>(R.id.pair_tv).text = item.currencyPair
            helper.getView<AppCompatTextView>(R.id.pair_tv2).text = ""
        }

        helper.getView<AppCompatTextView>(R.id.name_tv).text = item.exchangeName

        // 价格
        val price = item.price
        val rate = AppCacheManager.getInstance().getRate(
            if ("usdt" == item.counterName
            ) "usdt"
            else item.counterName
        )
        // Converts the quote price into dollars with the counter currency's rate. If multiply does
        // plain arithmetic, a price of 10 with a rate of 0.5 gives 5.
        val usdAmount = PriceUtils.multiply(price, rate) // 美元价格
        // When isFirst is set, the dollar amount is divided by the cny rate, so a cny rate of 0.25
        // turns the 5 above into ￥20 before formatting; otherwise the row shows $5.
        if (AppCacheManager.getInstance().isFirst) {
            helper.getView<AppCompatTextView>(R.id.single_value_tv1).text =
                "￥" + PriceUtils.toFormattedAmount(
                    PriceUtils.divide(
                        usdAmount,
                        AppCacheManager.getInstance().getRate("cny")
                    )
                )
        } else {
            helper.getView<AppCompatTextView>(R.id.single_value_tv1).text =
                "$" + PriceUtils.toFormattedAmount(usdAmount)
        }
        helper.getView<AppCompatTextView>(R.id.single_value_tv2).text =
            "${PriceUtils.toFormattedAmount(item.price)}"

        // Only the values 1 and 2 change the color. Any other value restores the title color.
        if (item.isIncrease == 1) {
            helper.getView<AppCompatTextView>(R.id.single_value_tv1)
                .setTextColor(mContext.resources.getColor(R.color.lib_base_app_30CB5C))
        } else if (item.isIncrease == 2) {
            helper.getView<AppCompatTextView>(R.id.single_value_tv1)
                .setTextColor(mContext.resources.getColor(R.color.lib_base_app_FF4141))
        } else {
            helper.getView<AppCompatTextView>(R.id.single_value_tv1)
                .setTextColor(mContext.resources.getColor(R.color.lib_base_title))
        }

        // 涨跌幅
        val priceChangePercent = item.priceChange.toDouble() * 100
        // priceChange is treated as a fraction, so 0.0123 becomes 1.23 and shows as roughly
        // +1.23%. Only values above zero get a plus, and negative values keep the minus sign from
        // toString.
        helper.getView<AppCompatTextView>(R.id.rise_fall_tv).text =
            (if (priceChangePercent > 0) "+" else "") + PriceUtils.toFormattedVolume(priceChangePercent.toString()) + "%"
        // The background is chosen from the amount-formatted percent string, not from the raw
        // double or from the volume-formatted text shown above it.
        helper.getView<AppCompatTextView>(R.id.rise_fall_tv).setBackgroundResource(
            PriceUtils.changePercentBackground(
                PriceUtils.toFormattedAmount(priceChangePercent.toString())
            )
        )
    }
}
