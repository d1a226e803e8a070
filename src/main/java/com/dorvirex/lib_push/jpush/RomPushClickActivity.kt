/*
 * Handles a tap on a notification delivered through a phone vendor's push channel. It reads the
 * message JSON from the intent's data URI string, or else from the JMessageExtra extra. It then
 * opens the app route for the title and extras, reports the open to the push SDK and finishes. The
 * activity never shows a screen of its own.
 */
package com.dorvirex.lib_push.jpush

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import cn.jpush.android.api.JPushInterface
import com.dorvirex.lib_push.NotificationHelper
import org.json.JSONObject

class RomPushClickActivity : Activity() {
    private val TAG = "OpenClickActivity"
    private val MSG_ID = "msg_id"
    private val ROM_TYPE = "rom_type"
    private val N_TITLE = "n_title"
    private val N_CONTENT = "n_content"
    private val N_EXTRAS = "n_extras"

    private fun handleIntent() {
        val intent = intent
        var uriJson = ""
        if (intent.data != null) {
            uriJson = intent.data.toString()
        }
        if (TextUtils.isEmpty(uriJson)) {
            if (intent.extras != null) {
                // A missing extra turns into the text "null", which is non-empty, fails JSON
                // parsing below and is only logged.
                uriJson = intent.extras?.getString("JMessageExtra").toString() + ""
            }
        }
        if (!TextUtils.isEmpty(uriJson)) {
            try {
                val jsonObject = JSONObject(uriJson)
                val msgId = jsonObject.optString(MSG_ID)
                // optInt gives 0 when rom_type is absent, and platformName maps 0 to "jpush".
                val notificationType = jsonObject.optInt(ROM_TYPE)
                val title = jsonObject.optString(N_TITLE)
                val content = jsonObject.optString(N_CONTENT)
                val extras = jsonObject.optString(N_EXTRAS)

                val msgIdTips = "msgId:" + msgId + "\n"
                val titleTips = "title:" + title + "\n"
                val contentTips = "content:" + content + "\n"
                val extrasTips = "extras:" + extras + "\n"
                val platformTips = "platform:" + platformName(notificationType)

                NotificationHelper.instance.showNotification(this, title, extras)

                // The type is narrowed to a byte because the SDK's report call takes the platform
                // as a byte.
                JPushInterface.reportNotificationOpened(this, msgId, notificationType.toByte())
            } catch (e: Exception) {
                Log.w(TAG, "parse notification error")
            }
        }
        // The activity finishes whether or not parsing succeeded.
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        handleIntent()
    }

    /**
     * Any type not listed, including 0, falls back to "jpush".
     */
    private fun platformName(type: Int): String {
        return when (type) {
            2 -> "huawei"
            3 -> "meizu"
            1 -> "xiaomi"
            4 -> "oppo"
            8 -> "fcm"
            else -> "jpush"
        }
    }
}
