/*
 * Declares Retrofit search calls: the combined v2 search, topic search, fast suggestions, articles
 * by tag and hot search terms. getSearchResults and getSearchResultsSorted hit the same path and
 * differ only by the extra sort_type parameter. search_type takes the codes held by SearchType.
 * Paging uses a page number with a per-page limit.
 */
package com.dorvirex.api.module.search;

import com.dorvirex.api.module.information.entity.ArticleListEntity;
import com.dorvirex.api.module.search.entity.FastSearchEntity;
import com.dorvirex.api.module.search.entity.HotSearchEntity;
import com.dorvirex.api.module.search.entity.SearchResultResponse;
import com.dorvirex.api.module.topic.entity.TopicListEntity;
import com.dorvirex.api.response.WrapPageData;
import com.dorvirex.api.response.WrapResponse;
import com.dorvirex.api.response.WrapSearchResponse;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface SearchApi {
    /**
     * Pass SearchType.value() for search_type. The int goes out unchecked, so a code outside 0 to
     * 2 reaches the server as is.
     */
    @GET("/api/search/v2/get_list")
    Observable<SearchResultResponse> getSearchResults(@Query("page_num") int page_num,//第几页
                                                      @Query("limit") int limit,//每页几条
                                                      @Query("name") String name,//搜索词
                                                      @Query("search_type") int search_type);//查询类型，0：总，1：话题，2：百科

    /**
     * Shares its path with TopicApi.getTopicList but adds name, so the same endpoint serves both
     * the plain topic list and keyword search.
     */
    @GET("/api/topic/get_list")
    Observable<WrapResponse<WrapPageData<TopicListEntity>>> getTopicList(@Query("page_num") int page_num,//第几页
                                                                         @Query("limit") int limit,//每页几条
                                                                         @Query("name") String name);//搜索关键字

    @GET("/api/search/fast")
    Observable<WrapResponse<List<FastSearchEntity>>> fastSearch(@Query("name") String keyword);

    /**
     * The Java parameter is called name but is sent under the query key keyword. The server sees
     * only the annotation string, not the parameter name.
     */
    @GET("/api/article/get_article_list_by_tag")
    Observable<WrapResponse<WrapPageData<ArticleListEntity>>> getArticleListByTag(@Query("page_num") int page_num,//第几页
                                                                                  @Query("limit") int limit,//每页几条
                                                                                  @Query("keyword") String name);//搜索关键字

    @GET("/api/search/v2/get_list")
    Observable<SearchResultResponse> getSearchResultsSorted(@Query("page_num") int page_num,//第几页
                                                            @Query("limit") int limit,//每页几条
                                                            @Query("name") String name,//搜索词
                                                            @Query("search_type") int search_type,//查询类型，0：总，1：话题，2：百科
                                                            @Query("sort_type") int sort_type);

    /**
     * Hot terms come in WrapSearchResponse rather than WrapResponse, so callers unpack them
     * through that wrapper's own fields.
     */
    @GET("/api/search/hot")
    Observable<WrapSearchResponse<List<HotSearchEntity>>> getHotSearch();
}
