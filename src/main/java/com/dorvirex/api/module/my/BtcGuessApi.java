/*
 * Declares the Retrofit endpoints of the price-prediction game: a home snapshot, the rules as a
 * string, paged history and leaderboard lists, and a POST that submits a guess with its fields in
 * a map body.
 */
package com.dorvirex.api.module.my;

import com.dorvirex.api.module.my.entity.BTCGuessingHomeEntity;
import com.dorvirex.api.response.WrapPageData;
import com.dorvirex.api.response.WrapResponse;

import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Price-prediction game.
 */
public interface BtcGuessApi {
    @GET("/api/btc_guess/history")
    Observable<WrapResponse<WrapPageData<BTCGuessingHomeEntity.GuessingData>>> getGuessHistory(
            @Query("page_num") int page,
            @Query("limit") int limit,
            @Query("type") int type
    );

    @GET("/api/btc_guess/index")
    Observable<WrapResponse<BTCGuessingHomeEntity>> getGuessHome();

    @GET("/api/btc_guess/rules")
    Observable<WrapResponse<String>> getGuessRules();

    /**
     * guess_id is sent along with the same page_num, limit and type values that the history list
     * takes.
     */
    @GET("/api/btc_guess/magnates")
    Observable<WrapResponse<WrapPageData<BTCGuessingHomeEntity.MagnatesData>>> getMagnatesList(
            @Query("page_num") int page,
            @Query("limit") int limit,
            @Query("type") int type,
            @Query("guess_id") String guess_id
    );

    @POST("/api/btc_guess/submit")
    Observable<WrapResponse<String>> submitUsdtGuess(@Body Map<String, Object> map);
}
