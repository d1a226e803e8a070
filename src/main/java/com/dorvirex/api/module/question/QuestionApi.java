/*
 * Declares Retrofit calls for problems: listing and reading them, their subject circles, the rules
 * text and the check_free call, plus POST calls for pay_onlook and for submitting problems and
 * answer_user data. Map arguments are sent either as query parameters (@QueryMap) or as the
 * request body (@Body), so their keys must match what the server expects.
 */
package com.dorvirex.api.module.question;

import com.dorvirex.api.module.question.entity.CircleDetailWrapEntity;
import com.dorvirex.api.module.question.entity.QuestionCircleEntity;
import com.dorvirex.api.module.question.entity.QuestionListWrapEntity;
import com.dorvirex.api.module.question.entity.SubmitQsFreeEntity;
import com.dorvirex.api.response.WrapPageData;
import com.dorvirex.api.response.WrapResponse;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface QuestionApi {
    @POST("/api/problems/pay_onlook")
    Observable<WrapResponse<String>> payOnlook(@Body Map<String, Object> params);

    @GET("/api/problems/get_list")
    Observable<WrapResponse<QuestionListWrapEntity>> getQuestionList(
            @QueryMap Map<String, Object> params
    );

    /**
     * Detail reuses the nested QuestionListEntity from the list wrapper, so a change to that type
     * alters how both list and detail responses are parsed.
     */
    @GET("/api/problems/detail")
    Observable<WrapResponse<QuestionListWrapEntity.QuestionListEntity>> getQuestionDetail(
            @Query("_id") String _id
    );

    @GET("/api/problems/rules")
    Observable<WrapResponse<String>> getRules();

    /**
     * getSubjectList and checkFree return their entity bare rather than inside WrapResponse, so
     * any status fields must be read from those entity types themselves.
     */
    @GET("/api/problems/subject_list")
    Observable<CircleDetailWrapEntity> getSubjectList(
            @QueryMap Map<String, Object> params
    );

    @GET("/api/problem_subject/get_list")
    Observable<WrapResponse<WrapPageData<QuestionCircleEntity>>> getQuestionCircleList(
            @QueryMap Map<String, Object> params
    );

    @GET("/api/problems/check_free")
    Observable<SubmitQsFreeEntity> checkFree();

    @POST("/api/answer_user/submit")
    Observable<WrapResponse<String>> submitAnswerUser(@Body Map<String, Object> body);

    @POST("/api/problems/submit")
    Observable<WrapResponse<String>> submitQuestion(@Body Map<String, Object> params);
}
