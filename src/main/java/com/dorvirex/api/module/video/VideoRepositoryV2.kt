/*
 * Loads video details, paged video lists and share links through the Retrofit service and reports
 * each result into a LiveData that the caller supplies. Each call first sets a loading state, then
 * subscribes the request with a ResponseObserver. That observer turns code 200 with non-null data
 * into success and anything else into an error. The list call also uses the local database as a
 * fallback: a successful first page with no tl_id is stored as JSON under column_id 777. When that
 * same unfiltered first page later fails, the stored row is returned instead, if one exists.
 */
package com.dorvirex.api.module.video

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.dorvirex.api.module.video.entity.VideoDetailEntity
import com.dorvirex.api.module.video.entity.VideoListEntity
import com.dorvirex.api.module.video.entity.VideoShareEntity
import com.dorvirex.api.net.ResponseObserver
import com.dorvirex.api.net.ResponseResource
import com.dorvirex.api.net.RetrofitClient
import com.dorvirex.api.response.WrapPageData
import com.dorvirex.api.response.WrapResponse
import com.dorvirex.data.db.GyroDatabase
import com.dorvirex.data.db.entity.Information

class VideoRepositoryV2 : RetrofitClient<VideoApi>() {

    /**
     * 获取视频详情
     */
    fun getVideoDetail(
        liveData: MutableLiveData<ResponseResource<VideoDetailEntity>>, id: Int,
        s_id: String, _id: String
    ) {
        liveData.value = ResponseResource.loading()
        subscribe(
            if (!TextUtils.isEmpty(s_id)) {
                mService.getVideoDetailBySid(id, 10, s_id)
            } else {
                mService.getVideoDetail(id, 10, _id)
            },
            object : ResponseObserver<WrapResponse<VideoDetailEntity>>() {
                override fun success(data: WrapResponse<VideoDetailEntity>) {
                    // A 200 reply whose data is null still counts as an error and keeps the
                    // server's code and msg.
                    if (200 == data.code && null != data.data) {
                        liveData.value = ResponseResource.success(data.data)
                    } else {
                        liveData.value = ResponseResource.error(data.code, data.msg)
                    }
                }

                // Request failures arrive here with their own code and message and go straight to
                // the error state.
                override fun error(code: Int, msg: String) {
                    liveData.value = ResponseResource.error(code, msg)
                }
            })
    }

    /**
     * 获取视频列表
     */
    fun getVideoList(
        liveData: MutableLiveData<ResponseResource<WrapPageData<VideoListEntity>>>,
        pageNum: Int,
        tlId: String
    ) {
        // The page size is fixed at 10, and tl_id is sent only when it is non-empty, so an empty
        // tlId asks for the unfiltered list that the cache logic below relies on.
        val params = mutableMapOf<String, Any>()
        params["page_num"] = pageNum
        params["limit"] = 10
        if (!TextUtils.isEmpty(tlId)) {
            params["tl_id"] = tlId
        }

        liveData.value = ResponseResource.loading()
        subscribe(
            mService.getVideoList(params),
            object : ResponseObserver<WrapResponse<WrapPageData<VideoListEntity>>>() {
                override fun success(data: WrapResponse<WrapPageData<VideoListEntity>>) {
                    if (200 == data.code && null != data.data) {

                        // 第一页且无 tl_id 时，缓存结果
                        if (TextUtils.isEmpty(tlId) && pageNum == 1) {
                            // The whole page is written as JSON with mGson so that the error path
                            // can rebuild it with VideoListTypeToken.
                            GyroDatabase.getInstance().informationDao().insert(
                                Information(
                                    column_id = 777,
                                    time = System.currentTimeMillis(),
                                    keyword = "",
                                    value = mGson.toJson(data.data)
                                )
                            )
                        }
                        liveData.value = ResponseResource.success(data.data)
                    } else {
                        liveData.value = ResponseResource.error(data.code, data.msg)
                    }
                }

                override fun error(code: Int, msg: String) {

                    // 第一页且无 tl_id 时，读取缓存结果
                    if (TextUtils.isEmpty(tlId) && pageNum == 1) {
                        // Only the first row returned for column_id 777 is used; when no row
                        // exists, the code falls through to the normal error.
                        val globalList = GyroDatabase.getInstance().informationDao().findByColumnId(777)
                        if (globalList.isNotEmpty()) {
                            // The cached page is reported as success, so observers cannot tell it
                            // apart from fresh data.
                            liveData.value = ResponseResource.success(
                                mGson.fromJson(
                                    globalList[0].value,
                                    VideoListTypeToken().type
                                )
                            )
                            // Returning here stops the error below from overwriting the cached
                            // success.
                            return
                        }
                    }

                    liveData.value = ResponseResource.error(code, msg)
                }
            })
    }

    /**
     * 获取视频分享链接
     */
    fun getVideoShareUrl(
        liveData: MutableLiveData<ResponseResource<VideoShareEntity>>,
        s_id: String
    ) {
        liveData.value = ResponseResource.loading()
        subscribe(
            mService.getVideoShare(s_id),
            object : ResponseObserver<WrapResponse<VideoShareEntity>>() {
                override fun success(data: WrapResponse<VideoShareEntity>) {
                    // Uses the same success rule as the other calls: code 200 and non-null data
                    // are both required.
                    if (200 == data.code && null != data.data) {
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
