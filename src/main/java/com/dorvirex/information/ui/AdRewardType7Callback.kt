/*
 * Forwards an ad success to the web page by calling callJs with "nativeCallJs", an empty string
 * and "type:7".
 */
package com.dorvirex.information.ui

import com.brivirix.ad.AdCallback

class AdRewardType7Callback(
    private val activity: JsWebActivity
) : AdCallback {

    override fun success() {
        activity.callJs("nativeCallJs", "", "type:7")
    }
}
