package com.dorvirex.api.module.information;

import com.dorvirex.api.module.information.entity.DailyQaRankingResponse;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Daily quiz leaderboard. Not wrapped: the body carries code, msg, rank_list and user_rank.
 */
public interface DailyQaRankingApi {
    @GET("/api/answer/daily_rank")
    Observable<DailyQaRankingResponse> getDailyQaRanking(
            @Query("date") int date,
            @Query("page_num") int page,
            @Query("limit") int limit
    );
}
