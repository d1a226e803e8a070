/*
 * Retrofit declarations for an author's profile, medal detail and medal display toggle, plus
 * following a project and a paged project list. Reads are GETs with @Query values, and writes POST
 * a Map body. Each call returns an Observable of WrapResponse that issues its request on
 * subscription.
 */
package com.dorvirex.api.module.author;

import com.dorvirex.api.module.author.entity.MedalDetailEntity;
import com.dorvirex.api.module.author.entity.PersonalDetailEntity;
import com.dorvirex.api.module.author.entity.ProjectListEntity;
import com.dorvirex.api.response.WrapPageData;
import com.dorvirex.api.response.WrapResponse;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface AuthorDetailApi {

    /**
     * 获取个人信息详情
     */
    @GET("/api/author/app/detail")
    Observable<WrapResponse<PersonalDetailEntity>> getPersonalDetail(@Query("author_id") String author_id);

    /**
     * 获取勋章详情
     */
    @GET("/api/medal/get_detail")
    Observable<WrapResponse<MedalDetailEntity>> getMedalDetail();

    /**
     * 更新勋章显示状态
     */
    @POST("/api/medal/update_show")
    Observable<WrapResponse<String>> updateMedalShow(@Body Map<String, Object> map);

    /**
     * 项目关注
     */
    @POST("/api/project/attention")
    Observable<WrapResponse<String>> attentionProject(@Body Map<String, Object> map);


    /**
     * Page-numbered: page_num and limit select the slice, and abbreviation and nav_id are sent
     * alongside as query values.
     */
    @GET("/api/currency_quotes/project_detail")
    Observable<WrapResponse<WrapPageData<ProjectListEntity>>> getProjectList(@Query("page_num")int page_num, @Query("limit") int limit, @Query("abbreviation") String abbreviation,@Query("nav_id") int nav_id);
}
