/*
 * Pairs a list of market entries with integer page, num and count fields and a string field, with
 * no logic of its own.
 */
package com.dorvirex.api.module.market.entity

/**
 * Nothing here checks page, num or count against the list's size.
 */
data class MarketWrapListEntity (
    val abbreviation_str: String,
    val count: Int,
    val list: List<MarketListEntity>,
    val num: Int,
    val page: Int
) {
    /**
     * Prices, market value and volume are strings, so any arithmetic must parse them first.
     */
    data class MarketListEntity (
        val _id: String,
        val abbreviation: String,
        val logo_url: String,
        val market_value: String,
        val market_value_ranking: Int,
        val name_chinese: String,
        val name_english: String,
        val change: String,
        val cny_price: String,
        val coingecko_id: String,
        val created_time: String,
        val high_pci: String,
        val index_open_num: String,
        val ios_cny_price: String,
        val ios_usd_price: String,
        val low_pci: String,
        val market: String,
        val usd_price: String,
        val volume24hour: String
    )
}
