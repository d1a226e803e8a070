/*
 * Declares Retrofit endpoints for the kuaixun news feed and its daily digest, each returned as an
 * RxJava Observable. Both list calls page by cursor, passing the last id already seen. The detail
 * and share-image calls each take a single id. Only the list calls come wrapped in WrapResponse;
 * the other three return their entity directly.
 */
package com.dorvirex.api.module.newinformation;

import com.dorvirex.api.module.newinformation.entity.DailyDetailEntity;
import com.dorvirex.api.module.newinformation.entity.DailyEntity;
import com.dorvirex.api.module.newinformation.entity.DailyShareImgEntity;
import com.dorvirex.api.module.newinformation.entity.NewsDetailEntity;
import com.dorvirex.api.module.newinformation.entity.NewsEntity;
import com.dorvirex.api.response.WrapPageData;
import com.dorvirex.api.response.WrapResponse;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface KuaixunApi {
    /**
     * limit and markedred are ints, so they are always sent. A null String argument such as
     * last_kxid is left out of the query by Retrofit.
     */
    @GET("/api/kuaixun/get_list")
    Observable<WrapResponse<WrapPageData<NewsEntity>>> getNewsList(
        @Query("last_kxid") String last_kxid,
        @Query("limit") int limit,
        @Query("class_id") String class_id,
        @Query("markedred") int markedred
    );

    @GET("/api/kuaixun/daily_list")
    Observable<WrapResponse<WrapPageData<DailyEntity>>> getDailyList(
        @Query("last_id") String last_id,
        @Query("limit") int limit,
        @Query("class_id") String class_id
    );

    @GET("/api/kuaixun/daily/detail")
    Observable<DailyDetailEntity> getDailyDetail(@Query("_id") String _id);

    @GET("/api/kuaixun/get_details")
    Observable<NewsDetailEntity> getNewsDetail(@Query("s_id") String s_id);

    @GET("/api/kuaixun/daily/share_img")
    Observable<DailyShareImgEntity> getDailyShareImg(@Query("_id") String _id);
}
