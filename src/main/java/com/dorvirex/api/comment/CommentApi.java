/*
 * Retrofit declarations for comments: submitting, reporting and liking are POSTs whose Map body
 * goes through the configured converter, while the two lists are GETs built from @Query values.
 * Each call returns an RxJava Observable of WrapResponse, and the request is sent on subscription.
 * Both lists page by cursor, sending a last-seen id instead of a page number.
 */
package com.dorvirex.api.comment;

import com.dorvirex.api.module.comment.entity.CommentEntity;
import com.dorvirex.api.response.WrapPageData;
import com.dorvirex.api.response.WrapResponse;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Paths start with a slash, so Retrofit resolves them against the host of the base URL and drops
 * any base path. A null String query value is left out of the URL.
 */
public interface CommentApi {

    /**
     * 提交评论
     */
    @POST("/api/comment/submit")
    Observable<WrapResponse<CommentEntity>> submitComment(@Body Map<String, Object> map);

    /**
     * 评论列表
     * @param last_comment_id   最后一条评论的id的分页
     */
    @GET("/api/comment/get_list")
    Observable<WrapResponse<WrapPageData<CommentEntity>>> getCommentList(@Query("last_comment_id") String last_comment_id, @Query("limit") int limit, @Query("s_id") String s_id,
                                                                         @Query("comment_type") int comment_type, @Query("sort_type") int sort_type);

    /**
     * 提交评论举报
     */
    @POST("/api/comment/report")
    Observable<WrapResponse<String>> reportComment(@Body Map<String,Object> map);

    /**
     * 评论点赞
     */
    @POST("/api/comment/zan")
    Observable<WrapResponse<String>> praiseComment(@Body Map<String,Object> map);

    /**
     * 回复列表
     */
    @GET("/api/comment/get_sub_list")
    Observable<WrapResponse<WrapPageData<CommentEntity>>> getSubCommentList(@Query("last_sub_comment_id") String last_sub_comment_id, @Query("limit") int limit, @Query("s_id") String s_id,
                                                                            @Query("comment_type") int comment_type, @Query("parent_id") String parent_id);
}
