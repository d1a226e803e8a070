/*
 * Wraps the push SDK: initialization, data-collection consent, alias and tag calls. Each
 * asynchronous call passes a fixed sequence number (1 set alias, 2 delete alias, 3 set tags, 4
 * clean tags), and JPushReceiver uses these numbers to tell the results apart, so both sides must
 * stay in step. The getters read the locally cached alias and tags instead of asking the SDK.
 */
package com.dorvirex.lib_push.jpush

import android.content.Context
import cn.jiguang.api.utils.JCollectionAuth
import cn.jpush.android.api.JPushInterface
import cn.jpush.android.data.JPushCollectControl
import com.dorvirex.data.store.AppCacheManager

class JPushClient {


    fun initJPush(application: Context, disableCollection: Boolean) {
        // Collection consent and auto-wakeup are switched off before init. Consent is only granted
        // later through enableDataCollection.
        JCollectionAuth.setAuth(application, false)
        JCollectionAuth.enableAutoWakeup(application, false)
        JPushInterface.setDebugMode(false)
        JPushInterface.init(application.applicationContext)
        // Keeps at most 10 of the latest notifications shown.
        JPushInterface.setLatestNotificationNumber(application.applicationContext, 10)
        val builder = JPushCollectControl.Builder()
        // One flag drives all seven collectors: disableCollection true turns every one of them
        // off.
        builder.imei(!disableCollection) // 是否启用IMEI
            .mac(!disableCollection) // 是否启用mac读取
            .imsi(!disableCollection) // 是否启用IMSI
            .ssid(!disableCollection) // 是否启用ssid
            .bssid(!disableCollection) // 是否启用bssid
            .wifi(!disableCollection) // 是否启用wifi
            .cell(!disableCollection) // 是否启用cell
        JPushInterface.setCollectControl(application.applicationContext, builder.build())
    }

    fun enableDataCollection(context: Context) {
        JCollectionAuth.setAuth(context.applicationContext, true)
    }

    fun setAlias(context: Context, alias: String) {
        JPushInterface.setAlias(context, 1, alias)
    }

    fun deleteAlias(context: Context) {
        JPushInterface.deleteAlias(context, 2)
    }

    fun getAlias(): String {
        return AppCacheManager.getInstance().getAlias()
    }

    fun setTags(context: Context, tags: List<String>) {
        // An empty list is sent as a clean (sequence 4) rather than as an empty set.
        if (tags.isEmpty()) {
            cleanTags(context)
        } else {
            // toSet drops repeated tags, e.g. ["zixun", "a", "a"] becomes {"zixun", "a"}.
            val set = tags.toSet()
            JPushInterface.setTags(context, 3, set)
        }
    }

    fun getTags(): List<String> {
        return AppCacheManager.getInstance().getTags()
    }

    fun cleanTags(context: Context) {
        JPushInterface.cleanTags(context, 4)
    }
}
