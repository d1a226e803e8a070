/*
 * Declares the Retrofit endpoints for article data. Each method returns an RxJava Observable whose
 * request is made when it is subscribed. Feeds page in two ways: the plate feed and the recommend
 * list take the id of the last item already held, while the follow, tip-history, author and label
 * lists take a page number and a limit. Every reply comes inside WrapResponse, and paged lists add
 * WrapPageData inside it.
 */
package com.dorvirex.api.module.information;

import com.dorvirex.api.module.information.entity.AdmireListEntity;
import com.dorvirex.api.module.information.entity.AdmireResultEntity;
import com.dorvirex.api.module.information.entity.ArticleListEntity;
import com.dorvirex.api.module.information.entity.AttentionListEntity;
import com.dorvirex.api.module.information.entity.RecommendListEntity;
import com.dorvirex.api.response.WrapPageData;
import com.dorvirex.api.response.WrapResponse;

import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Article feeds of the home tabs, the recommend page, follows, tips ("admire") and author/label
 * article lists.
 */
public interface ArticleApi {
    /**
     * One plate/category of the feed; pages by the s_id of the last article held
     * (last_article_id, empty for the first page).
     */
    @GET("/api/article/get_list")
    Observable<WrapResponse<WrapPageData<ArticleListEntity>>> queryArticleList(@QueryMap Map<String, Object> map);

    /**
     * Uses cursor paging: last_id is the id of the last item already shown and limit caps how many
     * come back. The reply is a RecommendListEntity rather than a WrapPageData page.
     */
    @GET("/api/article/recommend_list")
    Observable<WrapResponse<RecommendListEntity>> getRecommendList(
            @Query("last_id") String last_id,
            @Query("limit") int limit
    );

    /**
     * The map is sent as the converted request body of a POST, not as query parameters.
     */
    @POST("/api/article/reward")
    Observable<WrapResponse<AdmireResultEntity>> rewardArticle(@Body Map<String, Object> map);

    /**
     * The repository passes its page number in the first argument.
     */
    @GET("/api/article/attention_list")
    Observable<WrapResponse<AttentionListEntity>> getAttentionList(
            @Query("page_num") int type,
            @Query("limit") int limit
    );

    /**
     * Lists the tips on one article, chosen by article_id and paged by page_num and limit.
     */
    @GET("/api/article/reward_list")
    Observable<WrapResponse<WrapPageData<AdmireListEntity>>> getRewardHistory(
            @Query("page_num") int page,
            @Query("limit") int limit,
            @Query("article_id") String article_id
    );

    /**
     * sort and order go out unchanged as plain integer query values.
     */
    @GET("/api/article/author_list")
    Observable<WrapResponse<WrapPageData<ArticleListEntity>>> getAuthorArticleList(
            @Query("page_num") int page,
            @Query("limit") int limit,
            @Query("author_id") String author_id,
            @Query("sort") int sort,
            @Query("order") int order
    );

    /**
     * Takes the same paging and sort/order values as the author list, but selects articles by
     * label name instead of author_id.
     */
    @GET("/api/article/label_list")
    Observable<WrapResponse<WrapPageData<ArticleListEntity>>> getLabelArticleList(
            @Query("page_num") int page,
            @Query("limit") int limit,
            @Query("name") String name,
            @Query("sort") int sort,
            @Query("order") int order
    );
}
