/*
 * Fetches one page of KolListEntity items from answer_user. Every entry of the map is sent as a
 * query parameter exactly as given, so the caller supplies all filters and paging keys.
 */
package com.dorvirex.api.module.question;

import com.dorvirex.api.module.question.entity.KolListEntity;
import com.dorvirex.api.response.WrapPageData;
import com.dorvirex.api.response.WrapResponse;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface AnswerUserApi {
    @GET("/api/answer_user/get_list")
    Observable<WrapResponse<WrapPageData<KolListEntity>>> getKolList(
            @QueryMap Map<String, Object> params
    );
}
