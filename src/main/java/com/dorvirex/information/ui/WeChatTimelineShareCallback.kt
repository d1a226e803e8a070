/*
 * After permission is granted, shares callAndroid.shareEntity to the WeChat timeline through the
 * activity's share client, then reports it as "wx-timeline".
 */
package com.dorvirex.information.ui

import com.lib.base.base.PermissionCallback
import com.ralmetec.sdk.AnalyticsReporter

internal class WeChatTimelineShareCallback(private val callAndroid: CallAndroidListener) : PermissionCallback {
    override fun onPermissionCall() {
        JsWebActivity.getWxShareClient(callAndroid.jsInterface.activity).shareToWxTimeline(
            callAndroid.jsInterface.activity,
            callAndroid.shareEntity.url,
            callAndroid.shareEntity.title,
            callAndroid.shareEntity.description,
            callAndroid.shareEntity.imgUrl
        )
        // The report uses the entity from getShareEntity, not the one just shared. It is skipped
        // when that entity is null, and a null s_id becomes an empty string.
        if (JsWebActivity.getShareEntity(callAndroid.jsInterface.activity) != null) {
            AnalyticsReporter.report(
                callAndroid.jsInterface.activity,
                "wx-timeline",
                JsWebActivity.getShareEntity(callAndroid.jsInterface.activity)?.s_id ?: ""
            )
        }

    }
}
