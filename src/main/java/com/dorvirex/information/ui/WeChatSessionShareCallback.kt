/*
 * After permission is granted, shares callAndroid.shareEntity to a WeChat chat session through the
 * activity's share client, then reports the share as "wx-session".
 */
package com.dorvirex.information.ui

import com.lib.base.base.PermissionCallback
import com.ralmetec.sdk.AnalyticsReporter

internal class WeChatSessionShareCallback(private val callAndroid: CallAndroidListener) : PermissionCallback {
    override fun onPermissionCall() {
        JsWebActivity.getWxShareClient(callAndroid.jsInterface.activity).shareToWxSession(
            callAndroid.jsInterface.activity,
            callAndroid.shareEntity.url,
            callAndroid.shareEntity.title,
            callAndroid.shareEntity.description,
            callAndroid.shareEntity.imgUrl
        )
        // The report reads s_id from getShareEntity's entity rather than from the shared entity.
        // It is skipped when that entity is null, and a null s_id is sent as an empty string.
        if (JsWebActivity.getShareEntity(callAndroid.jsInterface.activity) != null) {
            AnalyticsReporter.report(
                callAndroid.jsInterface.activity,
                "wx-session",
                JsWebActivity.getShareEntity(callAndroid.jsInterface.activity)?.s_id ?: ""
            )
        }
    }
}
