/*
 * Handles push SDK callbacks. When the connection comes up it restores state. If no alias is
 * cached, it sets the logged-in user's tl_id as the alias, or deletes the alias for a guest. If no
 * tags are cached, it resends the tags built from the saved switch states. Results of alias and
 * tag calls are told apart by their sequence numbers; they update the cache, and tag results also
 * post a PushTagEvent for listeners. Opened notifications go to NotificationHelper, and the other
 * callbacks only call the base class.
 */
package com.dorvirex.lib_push.jpush

import android.content.Context
import android.text.TextUtils
import cn.jpush.android.api.CmdMessage
import cn.jpush.android.api.CustomMessage
import cn.jpush.android.api.JPushMessage
import cn.jpush.android.api.NotificationMessage
import cn.jpush.android.service.JPushMessageReceiver
import com.dorvirex.data.store.AppCacheManager
import com.dorvirex.data.store.UserSession
import com.dorvirex.lib_push.NotificationHelper
import com.dorvirex.lib_push.PushManager
import com.dorvirex.lib_push.PushTagEvent
import com.dorvirex.lib_push.PushTagUtils
import org.greenrobot.eventbus.EventBus

class JPushReceiver : JPushMessageReceiver() {
    override fun onConnected(context: Context?, connected: Boolean) {
        super.onConnected(context, connected)
        // Nothing happens on a disconnect or a null context.
        if (connected && context != null) {
            val pushApi = PushManager.api
            // A non-empty cached alias means an earlier set succeeded, so nothing is sent again.
            if (TextUtils.isEmpty(pushApi.getAlias())) {
                if (UserSession.getInstance().isLoggedIn) {
                    pushApi.setAlias(context, UserSession.getInstance().getUserInfo().tl_id)
                } else
                    pushApi.deleteAlias(context)
            }

            val tags = pushApi.getTags()
            // Restoring happens only when the cache is empty. If the saved status also gives an
            // empty list, setTags cleans the tags instead, and the sequence 4 result clears the
            // cache again.
            if (tags.isEmpty()) {
                val savedTags = PushTagUtils.instance.buildSavedTags()
                pushApi.setTags(context, savedTags)
            }
        }
    }

    override fun onRegister(context: Context?, registrationId: String?) {
        super.onRegister(context, registrationId)
    }

    override fun onMessage(context: Context?, message: CustomMessage?) {
        super.onMessage(context, message)
    }

    override fun onNotifyMessageOpened(context: Context?, message: NotificationMessage?) {
        super.onNotifyMessageOpened(context, message)
        if (message != null) {
            val title = message.notificationTitle
            val extras = message.notificationExtras
            // The title and the raw extras string are passed through unparsed.
            NotificationHelper.instance.showNotification(context, title, extras)
        }
    }

    override fun onTagOperatorResult(context: Context, jPushMessage: JPushMessage) {
        super.onTagOperatorResult(context, jPushMessage)
        // Any nonzero error code, whether from a set or a clean, posts the same error event and
        // leaves the cache unchanged.
        if (jPushMessage.errorCode == 0) {
            if (jPushMessage.sequence == 3) {
                if (null != jPushMessage.tags) {
                    // The switch states are saved from the confirmed tags. For example, ["zixun",
                    // "x"] saves true, false, false, false, false, false, and the full list is
                    // saved as the cached tags.
                    val tags = jPushMessage.tags.toMutableList()
                    AppCacheManager.getInstance().savePushStatus(
                        tags.contains("zixun"), tags.contains("kuaixun"), tags.contains("zhuanti"), tags.contains("yuanzhuo"), tags.contains("QAdetail"), tags.contains("comment")
                    )
                    AppCacheManager.getInstance().saveTags(tags)
                    EventBus.getDefault().post(PushTagEvent("推送开关:$tags"))
                }
            } else if (jPushMessage.sequence == 4) {
                // A successful clean empties the cached tags only; the saved switch states are
                // left as they were.
                AppCacheManager.getInstance().clearTags()
                EventBus.getDefault().post(PushTagEvent("推送开关:全部关闭"))
            }
        } else {
            EventBus.getDefault().post(PushTagEvent("推送开关:设置异常"))
        }
    }

    override fun onCheckTagOperatorResult(context: Context, jPushMessage: JPushMessage) {
        super.onCheckTagOperatorResult(context, jPushMessage)
    }

    override fun onAliasOperatorResult(context: Context, jPushMessage: JPushMessage) {
        super.onAliasOperatorResult(context, jPushMessage)
        // A failed alias call changes nothing, so the next connection tries again while the cached
        // alias is still empty.
        if (jPushMessage.errorCode == 0) {
            if (jPushMessage.sequence == 1) {
                val alias = jPushMessage.alias
                AppCacheManager.getInstance().setAlias(alias);
            } else if (jPushMessage.sequence == 2) {
                // A cleared alias makes onConnected set or delete the alias again on the next
                // connection.
                AppCacheManager.getInstance().clearAlias()
            }
        }
    }

    override fun onMobileNumberOperatorResult(context: Context, jPushMessage: JPushMessage) {
        super.onMobileNumberOperatorResult(context, jPushMessage)
    }

    override fun onNotifyMessageArrived(context: Context?, message: NotificationMessage?) {
        super.onNotifyMessageArrived(context, message)
    }

    override fun onCommandResult(context: Context?, message: CmdMessage?) {
        super.onCommandResult(context, message)
    }

}
