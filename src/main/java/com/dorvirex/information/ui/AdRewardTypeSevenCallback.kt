/*
 * Reports a completed ad reward to the web page through the JavaScript bridge as type 7.
 */
package com.dorvirex.information.ui

import com.brivirix.ad.AdListener

class AdRewardTypeSevenCallback(
    private val c: CallAndroidContext
) : AdListener {
    override fun success() {
        c.jsInterface.activity.callJs("nativeCallJs", "", "type:7")
    }
}
