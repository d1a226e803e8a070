/*
 * Fetches news-flash lists and details, daily-reading lists and details, and daily share images
 * through the inherited Retrofit service. It reports each call's state into a MutableLiveData
 * supplied by the caller: loading first, then success or error. Every method counts a reply as a
 * success only when code is 200 and data is non-null. Only the news-flash list uses the local
 * database. It stores first pages under a category key, and it replays them when a first-page
 * request fails and useCache is set.
 */
package com.dorvirex.api.module.newinformation

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.google.gson.reflect.TypeToken
import com.dorvirex.api.module.newinformation.entity.DailyDetailEntity
import com.dorvirex.api.module.newinformation.entity.DailyEntity
import com.dorvirex.api.module.newinformation.entity.DailyShareImgEntity
import com.dorvirex.api.module.newinformation.entity.NewsDetailEntity
import com.dorvirex.api.module.newinformation.entity.NewsEntity
import com.dorvirex.api.net.ResponseObserver
import com.dorvirex.api.net.ResponseResource
import com.dorvirex.api.net.RetrofitClient
import com.dorvirex.api.response.WrapPageData
import com.dorvirex.api.response.WrapResponse
import com.dorvirex.data.db.GyroDatabase
import com.dorvirex.data.db.entity.News

/**
 * mService, mGson and subscribe come from RetrofitClient. The repository has no fields of its own,
 * so all per-call state lives in the LiveData passed in.
 */
class NewsRepositoryV2 : RetrofitClient<KuaixunApi>() {
    /**
     * 快讯列表
     * @param last_kxid 上次列表末尾的快讯id
     * @param classId 快讯分类ID
     * @param isNeedFav 1-验证是否收藏该快讯
     */
    fun getNewInformationList(
        liveData: MutableLiveData<ResponseResource<WrapPageData<NewsEntity?>>>,
        last_kxid: String,
        classId: String,
        isNeedFav: Int,
        useCache: Boolean //请求失败时，首页是否使用本地缓存的数据
    ) {
        // Loading is published before the request starts so observers can show progress. Setting
        // value directly means this method must be called on the main thread.
        liveData.value = ResponseResource.loading()
        // The page size is fixed at 10. An empty last_kxid asks for the first page; otherwise the
        // server returns the page after that id.
        subscribe(mService.getNewsList(last_kxid, 10, classId, isNeedFav), object :
            ResponseObserver<WrapResponse<WrapPageData<NewsEntity?>?>>() {
            override fun success(data: WrapResponse<WrapPageData<NewsEntity?>?>) {
                // A reply with code 200 but null data is reported as an error, using the server's
                // own code and msg.
                if (data.code == 200 && data.data != null) {
                    //缓存首页数据
                    if (TextUtils.isEmpty(last_kxid)) {
                        // Only first pages are cached. An empty classId with isNeedFav 1 gives
                        // "marked", and an empty classId otherwise gives "all". A non-empty
                        // classId such as "5" is used as the key, whatever isNeedFav is. error()
                        // derives the same key, so the two must change together.
                        val key = if (TextUtils.isEmpty(classId)) if (isNeedFav == 1) "marked" else "all" else classId
                        // The row stores the key, the save time in milliseconds, an empty string,
                        // and the page serialized to JSON with mGson, which error() later parses
                        // back.
                        GyroDatabase.getInstance().newsDao().insert(
                            News(
                                key,
                                System.currentTimeMillis(),
                                "",
                                mGson.toJson(data.data)
                            )
                        )
                    }
                    liveData.value = ResponseResource.success(data.data)
                } else {
                    liveData.value = ResponseResource.error(data.code, data.msg)
                }
            }

            // This handler runs when the observer reports a failure instead of a reply. The cache
            // is consulted only for a first-page request with useCache set; later pages always
            // report the error.
            override fun error(code: Int, msg: String) {
                if (useCache && TextUtils.isEmpty(last_kxid)) {
                    val key = if (TextUtils.isEmpty(classId)) if (isNeedFav == 1) "marked" else "all" else classId
                    // The first row returned is used. If the DAO returns no rows, control falls
                    // through to the error below.
                    val dbNewsList = GyroDatabase.getInstance().newsDao().findByClassId(key)
                    if (dbNewsList.isNotEmpty()) {
                        // The anonymous TypeToken subclass keeps the full generic type, so Gson
                        // can rebuild the nested NewsEntity items instead of plain maps.
                        val typeToken = object : TypeToken<WrapPageData<NewsEntity?>?>() {}
                        // Cached data is published as a plain success, so observers cannot tell it
                        // from a fresh reply. The return skips the error below.
                        liveData.value = ResponseResource.success(mGson.fromJson(dbNewsList[0].value, typeToken.type))
                        return
                    }
                }
                liveData.value = ResponseResource.error(code, msg)
            }
        })
    }

    /**
     * 快讯内容 详情
     */
    fun getNewsDetail(liveData: MutableLiveData<ResponseResource<NewsDetailEntity?>?>, s_id: String) {
        liveData.value = ResponseResource.loading()
        subscribe(mService.getNewsDetail(s_id), object : ResponseObserver<NewsDetailEntity>() {
            override fun success(data: NewsDetailEntity) {
                if (data.code == 200 && data.data != null) {
                    // Unlike the list methods, this publishes the whole NewsDetailEntity,
                    // including code and msg, rather than only its data field.
                    liveData.value = ResponseResource.success(data)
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
     * 每日必读列表
     *  @param last_id 上次列表末尾的每日必读id
     */
    fun getDailyList(
        liveData: MutableLiveData<ResponseResource<WrapPageData<DailyEntity?>?>>,
        last_id: String,
        class_id: String
    ) {
        liveData.value = ResponseResource.loading()
        // Paging works as in the news list, with size 10 and an empty last_id for the first page.
        // Nothing is cached here, and failures pass straight through.
        subscribe(
            mService.getDailyList(last_id, 10, class_id),
            object : ResponseObserver<WrapResponse<WrapPageData<DailyEntity?>?>>() {
                override fun success(data: WrapResponse<WrapPageData<DailyEntity?>?>) {
                    if (data.code == 200 && data.data != null) {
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
     * 每日必读详情
     */
    fun getDailyDetail(_id: String, liveData: MutableLiveData<ResponseResource<DailyDetailEntity?>?>) {
        liveData.value = ResponseResource.loading()
        subscribe(mService.getDailyDetail(_id), object : ResponseObserver<DailyDetailEntity>() {
            override fun success(data: DailyDetailEntity) {
                if (data.code == 200 && data.data != null) {
                    // The whole DailyDetailEntity is published, so observers also receive adv_data
                    // alongside the daily entry.
                    liveData.value = ResponseResource.success(data)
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
     * 获取分享图片
     */
    fun getDailyShareImg(_id: String, liveData: MutableLiveData<ResponseResource<DailyShareImgEntity?>?>) {
        liveData.value = ResponseResource.loading()
        subscribe(mService.getDailyShareImg(_id), object : ResponseObserver<DailyShareImgEntity>() {
            override fun success(data: DailyShareImgEntity) {
                if (data.code == 200 && data.data != null) {
                    // The whole DailyShareImgEntity is published; observers read the image from
                    // its data string.
                    liveData.value = ResponseResource.success(data)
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
