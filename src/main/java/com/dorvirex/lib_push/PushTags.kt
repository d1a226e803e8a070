/*
 * Builds the list of push tags to register, starting with the six fixed category tags whose
 * switches are on and then adding the logged-in user's own tags. The switch states come either
 * from explicit booleans passed to buildTags or from the states saved in AppCacheManager and read
 * by loadSavedTags. Both paths apply the same user-tag filter, so a fixed category tag only ever
 * appears when its own switch is on. The list is rebuilt fresh on every call.
 */
package com.dorvirex.lib_push

import android.text.TextUtils
import com.dorvirex.data.store.AppCacheManager
import com.dorvirex.data.store.UserSession

/**
 * Push Tag组装
 *
 * 6个固定的tag，再加上登录用户自身定义的标签：
 * zixun、kuaixun、zhuanti、yuanzhuo、QAdetail、comment
 */
class PushTags {
    companion object {

        /**
         * 根据各开关重新组合Tags
         *
         * @param zixun
         * @param kuaixun
         * @param zhuanti
         * @param yuanzhuo
         * @param qADetail
         * @param comment
         * @return List<String>
         */
        fun buildTags(zixun:Boolean,kuaixun:Boolean,zhuanti:Boolean,yuanzhuo:Boolean,qADetail:Boolean,comment:Boolean):MutableList<String>{
            // Tags are added in parameter order, so the switch tags always come before any user
            // tags in the result.
            val list = mutableListOf<String>()
            if(zixun){
                list.add("zixun")
            }
            if(kuaixun){
                list.add("kuaixun")
            }
            if(zhuanti){
                list.add("zhuanti")
            }
            if(yuanzhuo){
                list.add("yuanzhuo")
            }
            if(qADetail){
                list.add("QAdetail")
            }
            if(comment){
                list.add("comment")
            }

            // User tags are added only when logged in; empty entries and any of the six fixed
            // names are skipped so a switched-off category cannot come back through the user's tag
            // list, while repeated user tags are kept as they are.
            if (UserSession.instance.isLoggedIn){
                //如果已登录，则要把登陆用户中所有的Tags带上（除了一级推送开关的Tag）
                val userTags = UserSession.instance.userInfo.tags
                if (userTags != null && userTags.isNotEmpty()) {
                    for (item in userTags) {
                        if (!TextUtils.isEmpty(item)
                            && "zixun" != item
                            && "kuaixun" != item
                            && "zhuanti" != item
                            && "yuanzhuo" != item
                            && "QAdetail" != item
                            && "comment" != item
                        ) {
                            list.add(item)
                        }
                    }
                }
            }
            return list
        }

        /**
         * 根据本地保存的推送开关状态组合Tags
         * @return List<String>
         */
        fun loadSavedTags():MutableList<String>{
            val list = mutableListOf<String>()
            val pushStates = AppCacheManager.getInstance().getPushStatus()
            // The saved states must have exactly six entries, in the same order as the fixed tags;
            // any other size returns an empty list, and user tags are skipped as well.
            if(pushStates.size == 6){
                if(pushStates[0]){
                    list.add("zixun")
                }
                if(pushStates[1]){
                    list.add("kuaixun")
                }
                if(pushStates[2]){
                    list.add("zhuanti")
                }
                if(pushStates[3]){
                    list.add("yuanzhuo")
                }
                if(pushStates[4]){
                    list.add("QAdetail")
                }
                if(pushStates[5]){
                    list.add("comment")
                }
                // Example: states [true,false,false,false,false,true] with a logged-in user whose
                // tags are ["a","zixun",""] give ["zixun","comment","a"], because the user's
                // "zixun" and the empty entry are filtered out.
                if (UserSession.instance.isLoggedIn){
                    //如果已登录，则要把登陆用户中所有的Tags带上（除了一级推送开关的Tag）
                    val userTags = UserSession.instance.userInfo.tags
                    if (userTags != null && userTags.isNotEmpty()) {
                        for (item in userTags) {
                            if (!TextUtils.isEmpty(item)
                                && "zixun" != item
                                && "kuaixun" != item
                                && "zhuanti" != item
                                && "yuanzhuo" != item
                                && "QAdetail" != item
                                && "comment" != item
                            ) {
                                list.add(item)
                            }
                        }
                    }
                }

            }
            return list
        }
    }
}
