/*
 * Fetches article feeds, recommendations, follow lists, reward history and author or label article
 * lists, and reports each outcome into a LiveData the caller supplies, or into a caller observer
 * for rewards. Each LiveData method first posts loading, then subscribes to the request. A reply
 * counts as success only when its code is 200 and its data is non-null; anything else becomes an
 * error carrying the server's code and msg. Some methods store the first page as a JSON row in the
 * local Information table under an integer key, and read that row back when the request itself
 * fails.
 */
package com.dorvirex.api.module.information

import androidx.lifecycle.MutableLiveData
import com.google.gson.reflect.TypeToken
import com.dorvirex.api.module.information.entity.AdmireListEntity
import com.dorvirex.api.module.information.entity.AdmireResultEntity
import com.dorvirex.api.module.information.entity.ArticleListEntity
import com.dorvirex.api.module.information.entity.AttentionListEntity
import com.dorvirex.api.module.information.entity.RecommendListEntity
import com.dorvirex.api.net.ResponseObserver
import com.dorvirex.api.net.ResponseResource
import com.dorvirex.api.net.RetrofitClient
import com.dorvirex.api.response.WrapPageData
import com.dorvirex.api.response.WrapResponse
import com.dorvirex.data.db.GyroDatabase
import com.dorvirex.data.db.entity.Information

/**
 * Every list request in this class asks the server for 10 items per call.
 */
class InformationRepositoryV2 : RetrofitClient<ArticleApi>() {

    /**
     * Pages by cursor: an empty last_id requests the first page, and a later call passes the id of
     * the last article already loaded. cacheId is the key the first page is stored under and read
     * back from, so two feeds given the same cacheId share one cached row.
     */
    fun getCommonList(liveData: MutableLiveData<ResponseResource<WrapPageData<ArticleListEntity>>>, last_id: String, cacheId: Int, cacheType: Int?, categoryId: Int, plateNum: Int) {
        val map = mutableMapOf<String, Any>()
        map["last_article_id"] = last_id
        map["limit"] = 10
        map["category_id"] = categoryId
        map["plate_num"] = plateNum
        // Posting loading before subscribing makes observers see loading before any success or
        // error for this call.
        liveData.value = ResponseResource.loading()
        subscribe(mService.queryArticleList(map), object : ResponseObserver<WrapResponse<WrapPageData<ArticleListEntity>>>(){
            override fun success(data: WrapResponse<WrapPageData<ArticleListEntity>>) {
                if (data.code == 200 && data.data != null){
                    // only the first page is cached
                    if (last_id.isNullOrEmpty()){
                        // The row holds the key, the current time in milliseconds, an empty string
                        // and the whole page serialized by Gson, which is what the error path
                        // parses back.
                        GyroDatabase.getInstance().informationDao().insert(
                            Information(cacheId, System.currentTimeMillis(),"", mGson.toJson(data.data))
                        )
                    }
                    liveData.value =  ResponseResource.success(data.data)
                } else {
                    liveData.value =  ResponseResource.error(data.code, data.msg)
                }
            }

            override fun error(code: Int, msg: String) {
                var useCache = false
                // Only a first-page request may fall back to the cache; a failed later page is
                // reported as an error and never replaced by the cached first page.
                if (last_id.isNullOrEmpty()){
                    val list = GyroDatabase.getInstance().informationDao().findByColumnId(cacheId)
                    if (list.isNotEmpty()){
                        // A TypeToken keeps the ArticleListEntity type argument, which a plain
                        // class literal for WrapPageData would lose to erasure, so Gson can
                        // rebuild the list items.
                        val type = object : TypeToken<WrapPageData<ArticleListEntity>>(){}.type
                        // The cached page is posted as an ordinary success, so observers cannot
                        // tell it apart from a fresh reply.
                        liveData.value = ResponseResource.success(mGson.fromJson(list[0].value, type))
                        useCache = true
                    }
                }
                if (!useCache){
                    liveData.value = ResponseResource.error(code, msg)
                }
            }

        })
    }

    /**
     * Sends the same query keys as getCommonList, but reads and writes no cache: the reply or the
     * failure goes straight to liveData.
     */
    fun getOtherArtList(liveData: MutableLiveData<ResponseResource<WrapPageData<ArticleListEntity>>>, last_id: String, plateNum: Int, categoryId: Int) {
        val map = mutableMapOf<String, Any>()
        map["last_article_id"] = last_id
        map["limit"] = 10
        map["plate_num"] = plateNum
        map["category_id"] = categoryId
        liveData.value = ResponseResource.loading()
        subscribe(mService.queryArticleList(map), object : ResponseObserver<WrapResponse<WrapPageData<ArticleListEntity>>>(){
            override fun success(data: WrapResponse<WrapPageData<ArticleListEntity>>) {
                if (data.code == 200 && data.data != null){
                    if (last_id.isNullOrEmpty()){

                    }
                    liveData.value =  ResponseResource.success(data.data)
                } else {
                    liveData.value =  ResponseResource.error(data.code, data.msg)
                }
            }

            override fun error(code: Int, msg: String) {
                var useCache = false
                if (last_id.isNullOrEmpty()){

                }
                if (!useCache){
                    liveData.value = ResponseResource.error(code, msg)
                }
            }

        })
    }

    /**
     * The first page is saved under key 888 whenever it succeeds, whatever useCache says; useCache
     * only decides whether a failure may be answered from that saved row.
     */
    fun getRecommendList(liveData: MutableLiveData<ResponseResource<RecommendListEntity>>, last_id: String, useCache: Boolean) {
        liveData.value = ResponseResource.loading()
        subscribe(mService.getRecommendList(last_id, 10), object : ResponseObserver<WrapResponse<RecommendListEntity>>(){
            override fun success(data: WrapResponse<RecommendListEntity>) {
                if (data.code == 200 && data.data != null){
                    if (last_id.isNullOrEmpty()){
                        GyroDatabase.getInstance().informationDao().insert(
                            Information(888, System.currentTimeMillis(),"", mGson.toJson(data.data))
                        )
                    }
                    liveData.value = ResponseResource.success(data.data)
                } else {
                    liveData.value = ResponseResource.error(data.code, data.msg)
                }
            }

            override fun error(code: Int, msg: String) {
                var used = false
                // Both conditions must hold: the caller allows the cache and the request was for
                // the first page.
                if (useCache){
                    if (last_id.isNullOrEmpty()){
                        val list = GyroDatabase.getInstance().informationDao().findByColumnId(888)
                        if (list.isNotEmpty()){
                            // RecommendListEntity is not generic, so its class literal is enough
                            // for Gson here.
                            liveData.value = ResponseResource.success(mGson.fromJson(list[0].value, RecommendListEntity::class.java))
                            used = true
                        }
                    }
                }
                if (!used){
                    liveData.value = ResponseResource.error(code, msg)
                }
            }

        })
    }

    /**
     * Reports through the caller's observer instead of LiveData, so no loading state is posted.
     * The observer receives the unwrapped entity on success, or a code and message on failure.
     */
    fun admireAuthor(videoId: String?, articleId: String?, pay_token: String, rewardNum: Int, typeNum: Int, observer: ResponseObserver<AdmireResultEntity>){
        val map = mutableMapOf<String, Any>()
        // Each id is sent only when non-empty, so the request may carry a video id, an article id,
        // both or neither.
        if (!videoId.isNullOrEmpty()){
            map["video_id"] = videoId
        }
        if (!articleId.isNullOrEmpty()){
            map["article_id"] = articleId
        }
        map["reward_num"] = rewardNum
        map["type_num"] = typeNum
        map["pay_token"] = pay_token
        subscribe(mService.rewardArticle(map), object : ResponseObserver<WrapResponse<AdmireResultEntity>>(){
            override fun success(data: WrapResponse<AdmireResultEntity>) {
                if (data.code == 200 && data.data != null){
                    // The !! depends on the non-null check in the condition above.
                    observer.success(data.data!!)
                } else {
                    observer.error(data.code, data.msg)
                }
            }

            override fun error(code: Int, msg: String) {
                observer.error(code, msg)
            }
        })
    }

    /**
     * Takes no cursor or page, only a type. Only type 1 is written under key 666 on success, and
     * only type 1 may fall back to that row on failure; other types report failures directly.
     */
    fun getAttentionList(liveData: MutableLiveData<ResponseResource<AttentionListEntity>>, type: Int) {
        liveData.value = ResponseResource.loading()
        subscribe(mService.getAttentionList(type, 10),object : ResponseObserver<WrapResponse<AttentionListEntity>>(){
            override fun success(data: WrapResponse<AttentionListEntity>) {
                if (data.code == 200 && data.data != null){
                    if (type == 1){
                        GyroDatabase.getInstance().informationDao().insert(
                            Information(666, System.currentTimeMillis(),"", mGson.toJson(data.data))
                        )
                    }
                    liveData.value = ResponseResource.success(data.data)
                } else {
                    liveData.value = ResponseResource.error(data.code, data.msg)
                }
            }

            override fun error(code: Int, msg: String) {
                var used = false
                if (type == 1){
                    val list = GyroDatabase.getInstance().informationDao().findByColumnId(666)
                    if (list.isNotEmpty()){
                        liveData.value = ResponseResource.success(mGson.fromJson(list[0].value, AttentionListEntity::class.java))
                        used = true
                    }
                }
                if (!used){
                    liveData.value = ResponseResource.error(code, msg)
                }
            }

        })
    }

    /**
     * Pages by page number, not by cursor, and uses no cache, so every failure reaches liveData as
     * an error.
     */
    fun getAdmireList(liveData: MutableLiveData<ResponseResource<WrapPageData<AdmireListEntity>>>, page: Int, article_id: String) {
        liveData.value = ResponseResource.loading()
        subscribe(mService.getRewardHistory(page, 10, article_id), object : ResponseObserver<WrapResponse<WrapPageData<AdmireListEntity>>>(){
            override fun success(data: WrapResponse<WrapPageData<AdmireListEntity>>) {
                if (data.code == 200 && data.data != null){
                    liveData.value = ResponseResource.success(data.data)
                } else {
                    liveData.value = ResponseResource.error(data.code, data.msg)
                }
            }

            override fun error(code: Int, msg: String) {
                liveData.value = ResponseResource.error(code, msg)
            }
        })
    }

    /**
     * Sort and order go to the server unchanged; results are never cached.
     */
    fun getAuthorCommonList(liveData: MutableLiveData<ResponseResource<WrapPageData<ArticleListEntity>>>, page: Int, author_id: String, sort: Int, order: Int) {
        liveData.value = ResponseResource.loading()
        subscribe(mService.getAuthorArticleList(page, 10, author_id, sort, order), object : ResponseObserver<WrapResponse<WrapPageData<ArticleListEntity>>>(){
            override fun success(data: WrapResponse<WrapPageData<ArticleListEntity>>) {
                if (data.code == 200 && data.data != null){
                    liveData.value = ResponseResource.success(data.data)
                } else {
                    liveData.value = ResponseResource.error(data.code, data.msg)
                }
            }

            override fun error(code: Int, msg: String) {
                liveData.value = ResponseResource.error(code, msg)
            }
        })
    }

    /**
     * Lists articles for a label name, paged by number with sort and order forwarded; no cache is
     * involved.
     */
    fun getLabelList(liveData: MutableLiveData<ResponseResource<WrapPageData<ArticleListEntity>>>, page: Int, name: String, sort: Int, order: Int) {
        liveData.value = ResponseResource.loading()
        subscribe(mService.getLabelArticleList(page, 10, name ,sort, order), object : ResponseObserver<WrapResponse<WrapPageData<ArticleListEntity>>>(){
            override fun success(data: WrapResponse<WrapPageData<ArticleListEntity>>) {
                if (data.code == 200 && data.data != null){
                    liveData.value = ResponseResource.success(data.data)
                } else {
                    liveData.value = ResponseResource.error(data.code, data.msg)
                }
            }

            override fun error(code: Int, msg: String) {
                liveData.value = ResponseResource.error(code, msg)
            }
        })
    }
}
