/*
 * Wraps JPushInterface for SDK setup, the user alias and tags, while the alias and tag getters
 * read cached values from AppCacheManager rather than from JPush. Each alias and tag call passes
 * its own fixed sequence number (1 to 4) so the results of the operations can be told apart.
 */
package com.dorvirex.lib_push.jpush

import android.content.Context
import cn.jpush.android.api.JPushInterface
import com.dorvirex.data.store.AppCacheManager

/**
 * JPush push implement class
 *
 */
class JPushHelper {
    /**
     * 初始化 JPush
     *
     * @param application
     */
    fun init(application: Context) { //关闭debug模式
        JPushInterface.setDebugMode(false)
        // The application context is passed so the SDK does not hold on to a shorter-lived
        // context.
        JPushInterface.init(application.applicationContext)
        // Keeps at most 10 of the latest notifications shown at once.
        JPushInterface.setLatestNotificationNumber(application.applicationContext, 10)
    }

    /**
     * 设置用户别名
     * @param context
     * @param alias
     */
    fun setAlias(context: Context, alias: String) {
        JPushInterface.setAlias(context, 1, alias)
    }

    /**
     * 清除别名
     * @param context
     */
    fun deleteAlias(context: Context) {
        JPushInterface.deleteAlias(context, 2)
    }

    /**
     * 获取当前所有的标签
     */
    fun getTags(): MutableList<String> {
        // Returns the locally cached tags, which may differ from what JPush has registered if a
        // setTags call fails.
        return AppCacheManager.getInstance().getTags()
    }

    /**
     * 设置Tags
     * @param context
     */
    fun setTags(context: Context, tags: MutableList<String>) {
        // An empty list clears all tags on JPush instead of setting an empty set.
        if (tags.isEmpty()) {
            clearTags(context)
            return
        }
        // toSet removes duplicate tags, such as repeated user tags from PushTags.
        JPushInterface.setTags(context, 3, tags.toSet())
    }

    /**
     * 关闭Tags
     * @param context
     */
    fun clearTags(context: Context) {
        JPushInterface.cleanTags(context, 4)
    }

    fun getAlias(): String {
        return AppCacheManager.getInstance().getAlias()
    }
}
