/*
 * Click listener holding one round's data; on click it opens the BTC guessing star route through
 * ARouter and passes that round's guess_id in a bundle under the key guessingId.
 */
package com.dorvirex.my.ui.guessing.btc

import android.view.View
import androidx.core.os.bundleOf
import com.alibaba.android.arouter.launcher.ARouter
import com.dorvirex.api.module.my.entity.BTCGuessingHomeEntity

class StarNavigateClickListener(private val guessingData: BTCGuessingHomeEntity.GuessingData) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        ARouter.getInstance().build("/my/BTCGuessingStarActivity").with(bundleOf("guessingId" to guessingData.guess_id))
            .navigation()
    }
}
