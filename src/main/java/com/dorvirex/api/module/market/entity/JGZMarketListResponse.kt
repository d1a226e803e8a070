/*
 * Models a list response whose wrapper carries page number, size and totals around a list of
 * entries, each of which may carry nested general info.
 */
package com.dorvirex.api.module.market.entity

data class JGZMarketListResponse(val data: JGZMarketWrapListEntity, val code: Int, val msg: String) {
    data class JGZMarketWrapListEntity(
        val pageNum: Int,
        val pageSize: Int,
        val totalPage: Int,
        val total: Int,
        val list: List<JGZMarketListEntity>
    )

    /**
     * Supply and market-cap values are strings, not numbers; generalInfo is nullable, and
     * isIncrease is the only var field.
     */
    data class JGZMarketListEntity(
        val name: String,
        val logo: String,
        val symbol: String,
        val alias: String,
        val currencyName: String,
        val total_supply: String,
        val circulating_supply: String,
        val supplyRate: String,
        val marketCap: String,
        val marketCapRate: String,
        val rank: Int,
        val generalInfo: GeneralInfo?,
        val isHaveData: Boolean,
        var isIncrease: Int,
    )

    /**
     * All three values are kept as strings rather than numeric types.
     */
    data class GeneralInfo(
        val priceBaseCurrency: String,
        val increase: String,
        val turnover: String,
    )
}
