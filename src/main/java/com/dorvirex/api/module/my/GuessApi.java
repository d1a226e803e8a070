/*
 * Declares the Retrofit endpoints of the points-paid guessing game. The index call reads paged
 * data with a type filter, the rules come back as a string, and a vote is posted with its fields
 * in a map body.
 */
package com.dorvirex.api.module.my;

import com.dorvirex.api.module.my.entity.GuessingInfoEntity;
import com.dorvirex.api.response.WrapResponse;

import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Red/blue guessing game paid with points.
 */
public interface GuessApi {
    @GET("/api/guess/index")
    Observable<WrapResponse<GuessingInfoEntity>> getGuessIndex(
            @Query("page_num") int page,
            @Query("limit") int limit,
            @Query("type") int type
    );

    @GET("/api/guess/rules")
    Observable<WrapResponse<String>> getGuessRules();

    @POST("/api/guess/vote")
    Observable<WrapResponse<String>> submitVote(@Body Map<String, Object> map);
}
