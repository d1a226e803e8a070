/*
 * Turns push-switch booleans into the list of tag strings sent to the push service. buildTags
 * takes the six switches directly, while buildSavedTags reads them from the push status cached by
 * the receiver after a successful tag update. Both then append the logged-in user's own tags,
 * skipping empty ones and any that equal one of the six switch tags, so a user tag can never turn
 * a switched-off tag back on. The companion holds one shared builder, and getInstance gives Java
 * callers access to it.
 */
package com.dorvirex.lib_push

import android.text.TextUtils
import com.dorvirex.data.store.AppCacheManager
import com.dorvirex.data.store.UserSession

class PushTagUtils {
    companion object {
        @JvmField
        val instance = PushTagBuilder()

        @JvmStatic
        fun getInstance() = instance

        fun buildTags(zixun: Boolean, kuaixun: Boolean, zhuanti: Boolean, yuanzhuo: Boolean, qaDetail: Boolean, comment: Boolean) =
            instance.buildTags(zixun, kuaixun, zhuanti, yuanzhuo, qaDetail, comment)
    }

    class PushTagBuilder {
        fun buildTags(zixun: Boolean, kuaixun: Boolean, zhuanti: Boolean, yuanzhuo: Boolean, qaDetail: Boolean, comment: Boolean): List<String> {
            // Tags follow the parameter order; e.g. zixun and comment true, all others false and
            // no logged-in user gives ["zixun", "comment"].
            val tags = mutableListOf<String>()
            if (zixun) {
                tags.add("zixun")
            }
            if (kuaixun) {
                tags.add("kuaixun")
            }
            if (zhuanti) {
                tags.add("zhuanti")
            }
            if (yuanzhuo) {
                tags.add("yuanzhuo")
            }
            if (qaDetail) {
                tags.add("QAdetail")
            }
            if (comment) {
                tags.add("comment")
            }
            // User tags are added as they are, so repeats among them stay in the list; JPushClient
            // later turns the list into a set.
            if (UserSession.getInstance().isLoggedIn) {
                val userTags = UserSession.getInstance().getUserInfo().tags
                if (!userTags.isNullOrEmpty()) {
                    // Each user tag is checked against all six switch tags, so a user tag named
                    // "zixun" is dropped even when that switch is off.
                    for (tag in userTags) {
                        if (!TextUtils.isEmpty(tag) && "zixun" != tag && "kuaixun" != tag && "zhuanti" != tag && "yuanzhuo" != tag && "QAdetail" != tag && "comment" != tag) {
                            tags.add(tag)
                        }
                    }
                }
            }
            return tags
        }

        fun buildSavedTags(): List<String> {
            val tags = mutableListOf<String>()
            val status = AppCacheManager.getInstance().getPushStatus()
            // Indices 0 to 5 match the argument order of savePushStatus in JPushReceiver. Any
            // status that does not have exactly six entries yields an empty list and skips the
            // user tags too, and JPushClient answers an empty list by cleaning all tags.
            if (status.size == 6) {
                val zixun = status[0]
                val kuaixun = status[1]
                val zhuanti = status[2]
                val yuanzhuo = status[3]
                val QAdetail = status[4]
                val comment = status[5]

                if (zixun) {
                    tags.add("zixun")
                }
                if (kuaixun) {
                    tags.add("kuaixun")
                }
                if (zhuanti) {
                    tags.add("zhuanti")
                }
                if (yuanzhuo) {
                    tags.add("yuanzhuo")
                }
                if (QAdetail) {
                    tags.add("QAdetail")
                }
                if (comment) {
                    tags.add("comment")
                }
                if (UserSession.getInstance().isLoggedIn) {
                    val userTags = UserSession.getInstance().getUserInfo().tags
                    if (!userTags.isNullOrEmpty()) {
                        for (tag in userTags) {
                            if (!TextUtils.isEmpty(tag) && "zixun" != tag && "kuaixun" != tag && "zhuanti" != tag && "yuanzhuo" != tag && "QAdetail" != tag && "comment" != tag) {
                                tags.add(tag)
                            }
                        }
                    }
                }
            }
            return tags
        }
    }

}
