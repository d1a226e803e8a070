/*
 * Retrofit GETs for the wiki section: index, class labels, a filtered page-numbered list, entry
 * detail and related data paged by cursor.
 */
package com.dorvirex.api.wiki;

import com.dorvirex.api.module.wiki.entity.WikiArticleEntity;
import com.dorvirex.api.module.wiki.entity.WikiClassEntity;
import com.dorvirex.api.module.wiki.entity.WikiDetailEntity;
import com.dorvirex.api.module.wiki.entity.WikiEntity;
import com.dorvirex.api.module.wiki.entity.WikiHotEntity;
import com.dorvirex.api.response.WrapPageData;
import com.dorvirex.api.response.WrapResponse;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface WikiApi {

    @GET("/api/wiki/app/index")
    Observable<WrapResponse<WikiHotEntity>> getWikiIndex();

    @GET("/api/wiki/app/class_label")
    Observable<WrapResponse<WikiClassEntity>> getWikiClassLabel();

    /**
     * class_ids and label_ids are plain strings passed through unchanged as query values.
     */
    @GET("/api/wiki/app/list")
    Observable<WrapResponse<WrapPageData<WikiEntity>>> getWikiList(@Query("page_num") int page_num,@Query("limit") int limit, @Query("class_ids") String class_ids
    , @Query("label_ids") String label_ids);

    /**
     * The Java parameter id travels as the s_id query value.
     */
    @GET("/api/wiki/app/detail")
    Observable<WrapResponse<WikiDetailEntity>> getWikiDetail(@Query("s_id") String  id);

    /**
     * Pages by a last_id cursor instead of a page number, with limit capping the batch and id sent
     * as s_id.
     */
    @GET("/api/wiki/app/other_data")
    Observable<WrapResponse<WrapPageData<WikiArticleEntity>>> getWikiOtherData(@Query("last_id") String  last_id ,@Query("limit") int limit, @Query("s_id") String  id);
}
