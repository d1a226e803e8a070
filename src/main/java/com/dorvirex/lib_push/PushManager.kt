/*
 * Exposes push operations through one shared PushApi, and every call delegates to a single private
 * JPushClient held in the companion. Callers init once with an application context, optionally
 * turning device data collection off, and may later enable collection, set or delete an alias, and
 * set tags. The getters return values cached after the push service confirms them. bindAlias and
 * unbind are plain aliases of setAlias and deleteAlias.
 */
package com.dorvirex.lib_push

import android.content.Context
import com.dorvirex.lib_push.jpush.JPushClient

class PushManager {
    companion object {
        val api = PushApi()
        private val client = JPushClient()

        /**
         * Shortcut so callers can set tags without going through api.
         */
        fun setTags(context: Context, tags: List<String>) = api.setTags(context, tags)
    }


    class PushApi {

        fun init(application: Context, disableCollection: Boolean = false) {
            client.initJPush(application, disableCollection)
        }

        fun enableDataCollection(context: Context) {
            client.enableDataCollection(context)
        }

        fun setAlias(context: Context, alias: String) {
            client.setAlias(context, alias)
        }

        fun deleteAlias(context: Context) {
            client.deleteAlias(context)
        }

        fun bindAlias(context: Context, alias: String) = setAlias(context, alias)

        fun unbind(context: Context) = deleteAlias(context)

        fun getAlias(): String {
            return client.getAlias()
        }

        fun setTags(context: Context, tags: List<String>) {
            client.setTags(context, tags)
        }

        fun getTags(): List<String> {
            return client.getTags()
        }

    }
}
