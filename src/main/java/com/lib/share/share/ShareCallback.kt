package com.lib.share.share

import android.content.Context

/**
 * The WeChat share client as the web container uses it: a link card to a chat or to the timeline.
 */
class ShareCallback : WxShareClient() {
    fun shareToSession(context: Context, url: String?, title: String?, description: String?, imgUrl: String?) =
        shareLinkToSession(context, url, title, description, imgUrl)

    fun shareToTimeline(context: Context, url: String?, title: String?, description: String?, imgUrl: String?) =
        shareLinkToTimeline(context, url, title, description, imgUrl)
}
