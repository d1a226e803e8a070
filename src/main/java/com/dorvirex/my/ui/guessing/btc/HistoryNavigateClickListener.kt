/*
 * Singleton listener that navigates through ARouter to the BTC guessing history route, passing no
 * extras.
 */
package com.dorvirex.my.ui.guessing.btc

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter

object HistoryNavigateClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
        ARouter.getInstance().build("/my/BTCGuessingHistoryActivity")
            .navigation()
    }
}
