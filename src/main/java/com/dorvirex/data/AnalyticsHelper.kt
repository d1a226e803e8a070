/*
 * Sends analytics events to Umeng's MobclickAgent, doing nothing when the Context is null; the
 * label argument is never passed on to the SDK.
 */
package com.dorvirex.data

import android.content.Context
import com.umeng.analytics.MobclickAgent

class AnalyticsHelper {
    companion object {
        fun trackEvent(app: Context?, id: String, label: String) {
            if (app == null) return
            MobclickAgent.onEvent(app, id)
        }

        fun trackEventWithAttributes(app: Context?, id: String,label: String,attributes: MutableMap<String, String>) {
            if (app == null) return
            MobclickAgent.onEvent(app, id, attributes)
        }
    }
}
