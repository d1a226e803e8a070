/*
 * Flips the cached currency flag on each tap and posts a CurrencyChangeEvent, which
 * MarketDetailActivity handles by re-rendering its last detail. It then swaps the icon: true shows
 * CNY, false shows USD.
 */
package com.dorvirex.market.ui.detail

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import com.dorvirex.data.event.CurrencyChangeEvent
import com.dorvirex.data.store.AppCacheManager
import com.dorvirex.market.R
import org.greenrobot.eventbus.EventBus

internal class CurrencyToggleListener(
    private val imageView: AppCompatImageView
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val nextState = !AppCacheManager.getInstance().isFirst
        AppCacheManager.getInstance().setFirst(nextState)
        // The event is posted after the flag is stored, so any subscriber that reads isFirst sees
        // the new value.
        EventBus.getDefault().post(CurrencyChangeEvent())

        val resId = if (nextState) {
            R.drawable.ic_show_cny
        } else {
            R.drawable.ic_show_usd
        }
        imageView.setImageResource(resId)
    }
}
