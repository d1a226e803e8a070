/*
 * Data classes model a response envelope with a status code and message around lists of exchanges,
 * counters and ticker rows; they hold values only.
 */
package com.dorvirex.api.module.market.entity

data class JGZPairMarketListResponse(
    val data: JGZPairMarketListData,
    val code: Int,
    val msg: String,
) {
    data class JGZPairMarketListData(
        val exchangeList: List<ExchangeEntity>,
        val counterList: List<CounterEntity>,
        val tickerList: List<JGZPairMarketListEntity>,
    )


    data class ExchangeEntity(
        val exchangeId: String,
        val exchangeName: String,
    )

    data class CounterEntity(
        val simpleCounterName: String,
        val counterName: String,
    )

    /**
     * Price, volume and change figures stay as strings; exchangeStatus is the only nullable field,
     * and isIncrease the only mutable one.
     */
    data class JGZPairMarketListEntity(
        val exchangeId: String,
        val currencyPair: String,
        val fullName: String,
        val counterName: String,
        val price: String,
        val volume: String,
        val priceChange: String,
        val quoteVolume: String,
        val logo: String,
        val exchangeName: String,
        val exchangeStatus: String?,
        var isIncrease: Int
    )
}
