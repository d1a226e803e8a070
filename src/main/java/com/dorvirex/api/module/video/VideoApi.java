package com.dorvirex.api.module.video;

import com.dorvirex.api.module.video.entity.VideoDetailEntity;
import com.dorvirex.api.module.video.entity.VideoListEntity;
import com.dorvirex.api.module.video.entity.VideoShareEntity;
import com.dorvirex.api.response.WrapPageData;
import com.dorvirex.api.response.WrapResponse;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * <p>
 * 小视频
 * </p>
 */
public interface VideoApi {
        //视频列表
        @GET("/api/video/v2/app_get_list")
        Observable<WrapResponse<WrapPageData<VideoListEntity>>> getVideoList(@QueryMap Map<String, Object> params);

        //视频详情
        @GET("/api/video/get_detail")
        Observable<WrapResponse<VideoDetailEntity>> getVideoDetail(
                @Query("page_num") int page_num,
                @Query("limit") int limit,
                @Query("_id") String _id
        );
        //视频详情
        @GET("/api/video/get_detail")
        Observable<WrapResponse<VideoDetailEntity>> getVideoDetailBySid(
                @Query("page_num") int page_num,
                @Query("limit") int limit,
                @Query("s_id") String s_id
        );

        //视频分享
        @GET("/api/video/get_share")
        Observable<WrapResponse<VideoShareEntity>> getVideoShare(@Query("s_id") String s_id);

}
