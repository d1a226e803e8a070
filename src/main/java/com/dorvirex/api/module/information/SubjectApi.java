package com.dorvirex.api.module.information;

import com.dorvirex.api.module.information.entity.SubjectDetailWrapResponse;
import com.dorvirex.api.response.WrapPageData;
import com.dorvirex.api.response.WrapResponse;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Special topics ("subjects"): a subject with its articles, all subjects, and the ones I follow.
 */
public interface SubjectApi {
    /**
     * Not wrapped: the body carries code, msg, data (a page of articles) and subject_data.
     */
    @GET("/api/subject/get_detail")
    Observable<SubjectDetailWrapResponse> getSubjectArticleList(
            @Query("page_num") int page,
            @Query("limit") int limit,
            @Query("subject_id") String subject_id
    );

    @GET("/api/subject/get_list")
    Observable<WrapResponse<WrapPageData<SubjectDetailWrapResponse.SubjectDetailEntity>>> getSubjectList(
            @Query("page_num") int page,
            @Query("limit") int limit
    );

    @GET("/api/subject/attention_list")
    Observable<WrapResponse<WrapPageData<SubjectDetailWrapResponse.SubjectDetailEntity>>> getSubjectAttentionList();
}
