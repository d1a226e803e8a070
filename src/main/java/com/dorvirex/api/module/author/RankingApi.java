/*
 * Retrofit GET for ranking history that sends rank_name and date_time as query values and emits a
 * wrapped list of entries.
 */
package com.dorvirex.api.module.author;

import com.dorvirex.api.module.author.entity.TLRankingEntity;
import com.dorvirex.api.response.WrapResponse;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Description: 排行榜
 */
public interface RankingApi {
    @GET("/api/author/history_rank_list")
    Observable<WrapResponse<List<TLRankingEntity>>> getHistoryRankList(@Query("rank_name") String rank_name, @Query("date_time") String date_time);
}
