package com.dorvirex.api.module.market;

import com.dorvirex.api.module.market.entity.JGZCandlesticksResponse;
import com.dorvirex.api.module.market.entity.JGZCurrentTradesResponse;
import com.dorvirex.api.module.market.entity.JGZExchangeRatesResponse;
import com.dorvirex.api.module.market.entity.JGZKLineResponse;
import com.dorvirex.api.module.market.entity.JGZLastDetailResponse;
import com.dorvirex.api.module.market.entity.JGZLastPairDetailResponse;
import com.dorvirex.api.module.market.entity.JGZMarketListResponse;
import com.dorvirex.api.module.market.entity.JGZOrderBookResponse;
import com.dorvirex.api.module.market.entity.JGZPairCandlesticksResponse;
import com.dorvirex.api.module.market.entity.JGZPairMarketListResponse;
import com.dorvirex.api.module.market.entity.MarketArticleEntity;
import com.dorvirex.api.response.WrapPageData;
import com.dorvirex.api.response.WrapResponse;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Market data on the big-data host (AppSignInterceptor signs every query). Success is code 1.
 */
public interface MarketApi {
    /** pageNum, pageSize, sortType */
    @GET("/api/market/currency_list")
    Observable<WrapResponse<JGZMarketListResponse.JGZMarketWrapListEntity>> getCurrencyList(@QueryMap Map<String, Object> map);

    /** currencyName, exchange, counterName */
    @GET("/api/market/pair_list")
    Observable<WrapResponse<JGZPairMarketListResponse.JGZPairMarketListData>> getPairMarketList(@QueryMap Map<String, Object> map);

    /** Articles about one coin; the repository passes the page number as id. */
    @GET("/api/market/article_list")
    Observable<WrapResponse<WrapPageData<MarketArticleEntity>>> getCurrencyArticleList(
            @Query("pageNum") int id,
            @Query("pageSize") int limit,
            @Query("name") String name
    );

    /** type, currencyName */
    @GET("/api/market/currency_trends")
    Observable<WrapResponse<JGZCandlesticksResponse.JGZCandlesticksData>> getCurrencyTrends(@QueryMap Map<String, Object> map);

    /** currencyPair, exchange, interval */
    @GET("/api/market/pair_trends")
    Observable<WrapResponse<List<JGZPairCandlesticksResponse.JGZPairCandlesticksEntity>>> getPairHistoryTickers(@QueryMap Map<String, Object> map);

    /** Not wrapped: data is an object of rates by counter name. */
    @GET("/api/market/exchange_rates")
    Observable<JGZExchangeRatesResponse> getExchangeRates(@QueryMap Map<String, Object> map);

    /** currencyPair, exchange, interval, endTime, pageSize */
    @GET("/api/market/pair_klines")
    Observable<WrapResponse<JGZKLineResponse.JGZHistoryKLineResponse.JGZHistoryKLineData>> getPairHistoryKlines(@QueryMap Map<String, Object> map);

    /** currencyPair, exchange */
    @GET("/api/market/order_book")
    Observable<WrapResponse<JGZOrderBookResponse.JGZOrderBookEntity>> getOrderBook(@QueryMap Map<String, Object> map);

    /** currencyPair, exchange */
    @GET("/api/market/trades")
    Observable<WrapResponse<List<JGZCurrentTradesResponse.JGZCurrentTradesEntity>>> getCurrentTrades(@QueryMap Map<String, Object> map);

    /** currencyPair, exchange */
    @GET("/api/market/pair_ticker")
    Observable<WrapResponse<JGZLastPairDetailResponse.JGZLastPairDetailEntity>> getPairTickers(@QueryMap Map<String, Object> map);

    /** currencyName */
    @GET("/api/market/currency_ticker")
    Observable<WrapResponse<JGZLastDetailResponse.JGZLastDetailEntity>> getCurrencyTickers(@QueryMap Map<String, Object> map);
}
