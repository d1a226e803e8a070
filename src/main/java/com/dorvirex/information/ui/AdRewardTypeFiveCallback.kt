/*
 * Reports a completed ad reward to the web page through the JavaScript bridge as type 5.
 */
package com.dorvirex.information.ui

import com.brivirix.ad.AdListener

class AdRewardTypeFiveCallback(
    private val c: CallAndroidContext
) : AdListener {
    override fun success() {
        c.jsInterface.activity.callJs("nativeCallJs", "", "type:5")
    }
}
