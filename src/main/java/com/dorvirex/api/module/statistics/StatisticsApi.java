/*
 * Declares Retrofit calls that report clicks, shares, pushes, likes and browsing for ads, columns,
 * problems, subjects, topics, videos, articles and kuaixun items. Every call takes an untyped Map
 * and returns WrapResponse<String>. POST calls send the map as the request body, and GET calls
 * spread it into query parameters. Moving a call to the other verb therefore means changing both
 * annotations together.
 */
package com.dorvirex.api.module.statistics;

import com.dorvirex.api.response.WrapResponse;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface StatisticsApi {
    @POST("/api/index_advertising/activity_click")
    Observable<WrapResponse<String>> reportActivityClick(@Body Map<String, Object> request);

    @POST("/api/column/add_num")
    Observable<WrapResponse<String>> addColumnNum(@Body Map<String, Object> request);

    /**
     * GET calls such as addQuestionShare put the map into the URL. Each value is converted to a
     * string, so nested objects do not arrive as structured data.
     */
    @GET("/api/problems/add_share")
    Observable<WrapResponse<String>> addQuestionShare(
            @QueryMap Map<String, Object> request
    );

    @POST("/api/user_behavior/push")
    Observable<WrapResponse<String>> pushUserBehavior(@Body Map<String, Object> request);

    @GET("/api/advertising/statistical")
    Observable<WrapResponse<String>> reportAdvertising(
            @QueryMap Map<String, Object> request
    );

    @POST("/api/kuaixun/share")
    Observable<WrapResponse<String>> shareKuaixun(@Body Map<String, Object> request);

    @GET("/api/kuaixun/class_statistical")
    Observable<WrapResponse<String>> kuaixunClassStatistics(
            @QueryMap Map<String, Object> request);

    @POST("/api/subject/click_num")
    Observable<WrapResponse<String>> clickSubjectNum(@Body Map<String, Object> request);

    @POST("/api/openApi/task_push")
    Observable<WrapResponse<String>> pushOpenApiTask(@Body Map<String, Object> request);

    @GET("/api/problems/browse_submit")
    Observable<WrapResponse<String>> submitBrowse(
            @QueryMap Map<String, Object> request
    );

    @GET("/api/industrial_blockchain/case/cilck_num")
    Observable<WrapResponse<String>> clickBlockchainCase(
            @QueryMap Map<String, Object> request
    );

    @POST("/api/subject/share_num")
    Observable<WrapResponse<String>> shareSubjectNum(@Body Map<String, Object> request);

    @GET("/api/problem_subject/add_share")
    Observable<WrapResponse<String>> addProblemSubjectShare(
            @QueryMap Map<String, Object> request
    );

    /**
     * getPushData is sent as a POST with a body, and its reply is typed as the String inside
     * WrapResponse, so any structure in it is left to the caller to parse.
     */
    @POST("/api/user_behavior/get_push_data")
    Observable<WrapResponse<String>> getPushData(@Body Map<String, Object> request);

    @POST("/api/video/like")
    Observable<WrapResponse<String>> likeVideo(@Body Map<String, Object> request);

    @POST("/api/article/share")
    Observable<WrapResponse<String>> shareArticle(@Body Map<String, Object> request);

    @POST("/api/video/post_share")
    Observable<WrapResponse<String>> sharePostVideo(@Body Map<String, Object> request);

    @POST("/api/index_advertising/click_num")
    Observable<WrapResponse<String>> clickAdvertising(@Body Map<String, Object> request);

    /**
     * The leading slash makes each path resolve from the host root, so any path segment on the
     * base URL is dropped; this holds for the shared /api/o/ routes too.
     */
    @GET("/api/o/push_open")
    Observable<WrapResponse<String>> openPush(
            @QueryMap Map<String, Object> request
    );

    @GET("/api/topic/click_num")
    Observable<WrapResponse<String>> clickTopic(
            @QueryMap Map<String, Object> request);
}
