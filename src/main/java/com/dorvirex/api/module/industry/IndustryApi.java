/*
 * Retrofit GETs for the industry section. They cover an index, class data and three page-numbered
 * lists of entries, cases and articles. The list results come wrapped in WrapResponse around
 * WrapPageData.
 */
package com.dorvirex.api.module.industry;

import com.dorvirex.api.module.industry.entity.IndustryCaseEntity;
import com.dorvirex.api.module.industry.entity.IndustryClassEntity;
import com.dorvirex.api.module.industry.entity.IndustryEntity;
import com.dorvirex.api.module.industry.entity.IndustryIndexEntity;
import com.dorvirex.api.module.information.entity.ArticleListEntity;
import com.dorvirex.api.response.WrapPageData;
import com.dorvirex.api.response.WrapResponse;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface IndustryApi {

    @GET("/api/industrial_blockchain/app/index")
    Observable<WrapResponse<IndustryIndexEntity>> getIndustryIndex();

    @GET("/api/industrial_blockchain/class_data")
    Observable<WrapResponse<List<IndustryClassEntity>>> getClassData();

    /**
     * Query names come from the annotations, not the Java parameters: class_ids is sent as
     * upper_class_id and class_id as class_id. A null String is left out of the URL.
     */
    @GET("/api/industrial_blockchain/get_list")
    Observable<WrapResponse<WrapPageData<IndustryEntity>>> getIndustryList(@Query("upper_class_id") String class_ids,@Query("class_id") String class_id,
                                                                           @Query("page_num") int page_num, @Query("limit") int limit);

    /**
     * The case and article lists take only page_num and limit, with no class filter.
     */
    @GET("/api/industrial_blockchain/case_list")
    Observable<WrapResponse<WrapPageData<IndustryCaseEntity>>> getCaseList(@Query("page_num") int page_num, @Query("limit") int limit);

    @GET("/api/industrial_blockchain/article_list")
    Observable<WrapResponse<WrapPageData<ArticleListEntity>>> getArticleList(@Query("page_num") int page_num, @Query("limit") int limit);
}
