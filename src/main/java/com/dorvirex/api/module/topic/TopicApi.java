/*
 * Declares Retrofit calls for topics: a page-numbered topic list, one topic's detail with its own
 * cursor paging, and the related topics for an id.
 */
package com.dorvirex.api.module.topic;

import com.dorvirex.api.module.topic.entity.TopicDetailEntity;
import com.dorvirex.api.module.topic.entity.TopicListEntity;
import com.dorvirex.api.response.WrapPageData;
import com.dorvirex.api.response.WrapResponse;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface TopicApi {
    @GET("/api/topic/get_list")
    Observable<WrapResponse<WrapPageData<TopicListEntity>>> getTopicList(
        @Query("page_num") int page_num,
        @Query("limit") int limit
    );

    /**
     * Detail pages by cursor, unlike the page-numbered list. type_num, data_type and limit are
     * ints and always sent. A null last_id or _id is left out of the query.
     */
    @GET("/api/topic/get_detail")
    Observable<WrapResponse<TopicDetailEntity>> getTopicDetail(
        @Query("last_id") String last_id,
        @Query("limit") int limit,
        @Query("type_num") int type_num,
        @Query("data_type") int data_type,
        @Query("_id") String _id
    );

    @GET("/api/topic/other_topics")
    Observable<WrapResponse<List<TopicListEntity>>> getOtherTopics(@Query("_id") String _id);
}
