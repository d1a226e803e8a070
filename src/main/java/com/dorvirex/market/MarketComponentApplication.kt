/*
 * Market component application hook whose initialize step performs no work.
 */
package com.dorvirex.market

import android.content.Context

import com.lib.component.ComponentApplication

class MarketComponentApplication : ComponentApplication() {

    override fun initialize(parentContext: Context) {
    }

}
