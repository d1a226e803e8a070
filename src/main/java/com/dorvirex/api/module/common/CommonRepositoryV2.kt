/*
 * Wraps the CommonApi endpoints for follows, favorites, update checks, organisation info, folder
 * lists, question votes, folder recording and user info, all in callback style. Each public method
 * builds the request (often a map of body fields), passes the `mService` call to `subscribe`, and
 * adapts the `WrapResponse` through an anonymous observer. That adapter treats only code 200 as
 * success and reports any other code as an error carrying the server's code and msg. Write-style
 * calls hand the caller an empty string on success, while read-style calls hand over the unwrapped
 * `data`. The class keeps no state of its own beyond what it inherits, so calls are independent of
 * each other and need no order.
 */
package com.dorvirex.api.module.common

import com.google.gson.JsonObject
import com.dorvirex.api.module.common.entity.CompanyInfoEntity
import com.dorvirex.api.net.ResponseObserver
import com.dorvirex.api.net.RetrofitClient
import com.dorvirex.api.response.WrapResponse
import com.dorvirex.data.cache.entity.CheckUpdateEntity
import com.dorvirex.data.cache.entity.RecordFolderEntity
import com.dorvirex.data.cache.entity.UserInfoEntity

/**
 * Every method follows the same shape: build the parameters, subscribe, then translate. Changing
 * the success rule means editing every adapter separately, because no shared helper is used.
 */
class CommonRepositoryV2: RetrofitClient<CommonApi>() {

    // 关注
    fun attention(s_id: String, observer: ResponseObserver<String>) {
        // The map is typed `<String, Any>` because `type_num` is an Int while the id is a String.
        // Across the attention methods, `type_num` and the id key are paired as 1/`s_id`,
        // 2/`topic_id`, 3/`wiki_id` and 4/`subject_id`.
        val map = mutableMapOf<String, Any>()
        map["type_num"] = 1
        map["s_id"] = s_id
        // `addAttention` serves all four follow kinds, so the server tells them apart only by
        // `type_num` and the id key in the map.
        subscribe(mService.addAttention(map), object : ResponseObserver<WrapResponse<String>>() {
            override fun success(data: WrapResponse<String>) {
                // Only code 200 counts as success, and the caller then gets "" rather than the
                // payload. For example, a response with code 500 and msg "x" becomes
                // `observer.error(500, "x")`.
                if (data.code == 200) observer.success("")
                else observer.error(data.code, data.msg)
            }

            // Failures that `subscribe` reports instead of a response are forwarded with their
            // code and message unchanged.
            override fun error(code: Int, msg: String) {
                observer.error(code, msg)
            }
        })
    }

    // 关注Wiki
    fun attentionWiki(wiki_id: String, observer: ResponseObserver<String>) {
        val map = mutableMapOf<String, Any>()
        // Type 3 goes with the `wiki_id` key; sending `s_id` with this type would not match the
        // pairing used elsewhere.
        map["type_num"] = 3
        map["wiki_id"] = wiki_id
        subscribe(mService.addAttention(map), object : ResponseObserver<WrapResponse<String>>() {
            override fun success(data: WrapResponse<String>) {
                if (data.code == 200) observer.success("")
                else observer.error(data.code, data.msg)
            }

            override fun error(code: Int, msg: String) {
                observer.error(code, msg)
            }
        })
    }

    // 关注专题
    fun attentionSubject(subject_id: String, observer: ResponseObserver<String>) {
        val map = mutableMapOf<String, Any>()
        // Type 4 goes with `subject_id`.
        map["type_num"] = 4
        map["subject_id"] = subject_id
        subscribe(mService.addAttention(map), object : ResponseObserver<WrapResponse<String>>() {
            override fun success(data: WrapResponse<String>) {
                if (data.code == 200) observer.success("")
                else observer.error(data.code, data.msg)
            }

            override fun error(code: Int, msg: String) {
                observer.error(code, msg)
            }
        })
    }

    // 关注话题
    fun attentionTopic(topic_id: String, observer: ResponseObserver<String>) {
        val map = mutableMapOf<String, Any>()
        // Type 2 goes with `topic_id`, so the numeric order does not follow the order of the
        // methods.
        map["type_num"] = 2
        map["topic_id"] = topic_id
        subscribe(mService.addAttention(map), object : ResponseObserver<WrapResponse<String>>() {
            override fun success(data: WrapResponse<String>) {
                if (data.code == 200) observer.success("")
                else observer.error(data.code, data.msg)
            }

            override fun error(code: Int, msg: String) {
                observer.error(code, msg)
            }
        })
    }

    // 取消关注
    fun cancelAttention(s_id: String, observer: ResponseObserver<String>) {
        val map = mutableMapOf<String, Any>()
        // Each cancel method reuses exactly the `type_num` and key of its follow counterpart but
        // calls `deleteAttention`, so a change to one pairing must be mirrored in both.
        map["type_num"] = 1
        map["s_id"] = s_id
        subscribe(mService.deleteAttention(map), object : ResponseObserver<WrapResponse<String>>() {
            override fun success(data: WrapResponse<String>) {
                if (data.code == 200) observer.success("")
                else observer.error(data.code, data.msg)
            }

            override fun error(code: Int, msg: String) {
                observer.error(code, msg)
            }
        })
    }

    // 取消关注Wiki
    fun cancelAttentionWiki(wiki_id: String, observer: ResponseObserver<String>) {
        val map = mutableMapOf<String, Any>()
        // Same type 3/`wiki_id` pairing as `attentionWiki`.
        map["type_num"] = 3
        map["wiki_id"] = wiki_id
        subscribe(mService.deleteAttention(map), object : ResponseObserver<WrapResponse<String>>() {
            override fun success(data: WrapResponse<String>) {
                if (data.code == 200) observer.success("")
                else observer.error(data.code, data.msg)
            }

            override fun error(code: Int, msg: String) {
                observer.error(code, msg)
            }
        })
    }

    // 取消关注专题
    fun cancelAttentionSubject(subject_id: String, observer: ResponseObserver<String>) {
        val map = mutableMapOf<String, Any>()
        // Same type 4/`subject_id` pairing as `attentionSubject`.
        map["type_num"] = 4
        map["subject_id"] = subject_id
        subscribe(mService.deleteAttention(map), object : ResponseObserver<WrapResponse<String>>() {
            override fun success(data: WrapResponse<String>) {
                if (data.code == 200) observer.success("")
                else observer.error(data.code, data.msg)
            }

            override fun error(code: Int, msg: String) {
                observer.error(code, msg)
            }
        })
    }

    // 取消关注话题
    fun cancelAttentionTopic(topic_id: String, observer: ResponseObserver<String>) {
        val map = mutableMapOf<String, Any>()
        // Same type 2/`topic_id` pairing as `attentionTopic`.
        map["type_num"] = 2
        map["topic_id"] = topic_id
        subscribe(mService.deleteAttention(map), object : ResponseObserver<WrapResponse<String>>() {
            override fun success(data: WrapResponse<String>) {
                if (data.code == 200) observer.success("")
                else observer.error(data.code, data.msg)
            }

            override fun error(code: Int, msg: String) {
                observer.error(code, msg)
            }
        })
    }

    // 收藏
    fun collection(s_id: String,type_num: String, observer: ResponseObserver<String>) {
        // Here `type_num` comes from the caller as a String, unlike the fixed Int values in the
        // attention methods, so the caller chooses the kind being favorited.
        val map = mutableMapOf<String, Any>()
        map["s_id"] = s_id
        map["type_num"] = type_num
        subscribe(mService.addCollection(map), object : ResponseObserver<WrapResponse<String>>() {
            override fun success(data: WrapResponse<String>) {
                if (data.code == 200) observer.success("")
                else observer.error(data.code, data.msg)
            }

            override fun error(code: Int, msg: String) {
                observer.error(code, msg)
            }
        })
    }

    // 取消收藏
    fun delCollection(s_id: String,type_num: String, observer: ResponseObserver<String>) {
        // Sends the same two fields as `collection`, but to `deleteCollection`.
        val map = mutableMapOf<String, Any>()
        map["s_id"] = s_id
        map["type_num"] = type_num
        subscribe(mService.deleteCollection(map), object : ResponseObserver<WrapResponse<String>>() {
            override fun success(data: WrapResponse<String>) {
                if (data.code == 200) observer.success("")
                else observer.error(data.code, data.msg)
            }

            override fun error(code: Int, msg: String) {
                observer.error(code, msg)
            }
        })
    }

    // 新闻投票结果回调，202 表示重复投票
    private class NewsVoteObserver : ResponseObserver<WrapResponse<JsonObject>>() {
        /**
         * Must be assigned before the instance is handed to `subscribe`. A callback arriving while
         * it is unset throws `UninitializedPropertyAccessException`.
         */
        lateinit var observer: ResponseObserver<String>
        override fun success(data: WrapResponse<JsonObject>) {
            // Unlike the other adapters, success passes the server msg through instead of "". Code
            // 202 becomes an error with a fixed duplicate-vote message, and every other code
            // passes through as an error.
            when (data.code) {
                200 -> observer.success(data.msg)
                202 -> observer.error(data.code, "不能重复投票")
                else -> observer.error(data.code, data.msg)
            }
        }

        override fun error(code: Int, msg: String) {
            observer.error(code, msg)
        }
    }

    // 检查更新
    fun checkUpdate(observer: ResponseObserver<MutableList<CheckUpdateEntity>>) {
        // The argument 1 is a fixed value, so every update check sends the same request.
        subscribe(mService.getAppVersion(1), object : ResponseObserver<WrapResponse<MutableList<CheckUpdateEntity>>>() {
            override fun success(data: WrapResponse<MutableList<CheckUpdateEntity>>) {
                // Success needs both code 200 and non-null `data`. A 200 response whose `data` is
                // null is reported as `error(200, msg)`, so callers' error handlers can see code
                // 200.
                if (data.code == 200 && data.data != null) observer.success(data.data!!)
                else observer.error(data.code, data.msg)
            }

            override fun error(code: Int, msg: String) {
                observer.error(code, msg)
            }
        })
    }
    // 机构信息
    fun getCompanyInfo(author_id: String, observer: ResponseObserver<CompanyInfoEntity>) {
        // `author_id` is passed straight to `getOrgMessage` with no map, and the same
        // 200-plus-non-null rule decides success.
        subscribe(mService.getOrgMessage(author_id), object : ResponseObserver<WrapResponse<CompanyInfoEntity>>() {
            override fun success(data: WrapResponse<CompanyInfoEntity>) {
                if (data.code == 200 && data.data != null) observer.success(data.data!!)
                else observer.error(data.code, data.msg)
            }

            override fun error(code: Int, msg: String) {
                observer.error(code, msg)
            }
        })
    }

    // 获取收录夹列表
    fun getRecordData(observer: ResponseObserver<MutableList<RecordFolderEntity>>) {
        // Takes no parameters; a 200 response whose list is null is reported as an error rather
        // than as an empty list.
        subscribe(mService.getFolderList(), object: ResponseObserver<WrapResponse<MutableList<RecordFolderEntity>>>() {
            override fun success(data: WrapResponse<MutableList<RecordFolderEntity>>) {
                if (data.code == 200 && data.data != null) observer.success(data.data!!)
                else observer.error(data.code, data.msg)
            }

            override fun error(code: Int, msg: String) {
                observer.error(code, msg)
            }
        })
    }

    // 提问投票
    fun qsVote(_id: String, observer: ResponseObserver<String>) {
        // The map holds a single `_id` entry with String values only, so `mapOf` infers
        // `Map<String, String>`.
        val map = mapOf("_id" to _id)
        subscribe(mService.voteProblem(map), object: ResponseObserver<WrapResponse<String>>() {
            override fun success(data: WrapResponse<String>) {
                if (data.code == 200) observer.success("")
                else observer.error(data.code, data.msg)
            }

            override fun error(code: Int, msg: String) {
                observer.error(code, msg)
            }
        })
    }

    // 收录
    fun recordFolder(data_id: String, dataType: Int, folder_id: String, observer: ResponseObserver<String>) {
        // The keys are `folder_id`, `data_id` and `data_type`. `dataType` stays an Int, which is
        // why the map is typed `<String, Any>`.
        val map = mapOf<String, Any>("folder_id" to  folder_id, "data_id" to data_id, "data_type" to dataType)
        subscribe(mService.recordKnowledgeDoc(map), object: ResponseObserver<WrapResponse<String>>() {
            override fun success(data: WrapResponse<String>) {
                if (data.code == 200) observer.success("")
                else observer.error(data.code, data.msg)
            }

            override fun error(code: Int, msg: String) {
                observer.error(code, msg)
            }
        })
    }

    // 获取用户信息
    fun updateUserInfo(observer: ResponseObserver<UserInfoEntity>) {
        // Always sends `dash_vector_stat` = 1, and the response body is returned as a
        // `UserInfoEntity`.
        val map = mapOf<String, Any>("dash_vector_stat" to  1)
        subscribe(mService.updateUserInfo(map), object: ResponseObserver<WrapResponse<UserInfoEntity>>() {
            override fun success(data: WrapResponse<UserInfoEntity>) {
                // As with the other reads, a 200 response with null `data` is turned into an error
                // instead of a success.
                if (data.code == 200 && data.data != null) observer.success(data.data!!)
                else observer.error(data.code, data.msg)
            }

            override fun error(code: Int, msg: String) {
                observer.error(code, msg)
            }
        })
    }
}
