package com.dorvirex.information

import com.dorvirex.information.ui.JsWebActivity

/**
 * Lives while the web container shows the answer page: made when the page reports that it opened
 * the answer page, released when it goes back to the mining home page or the screen closes.
 */
class QaHelper(activity: JsWebActivity) {
    private var activity: JsWebActivity? = activity

    val isReleased: Boolean
        get() = activity == null

    fun release() {
        activity = null
    }
}
