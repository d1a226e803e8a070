/*
 * Immutable holder for a guessing summary: current and previous rounds, a nullable magnates list,
 * an open_winning count and non-null BTC price data.
 */
package com.dorvirex.api.module.my.entity

data class BTCGuessingHomeEntity(
    val now_data: GuessingData?,
    val last_data: GuessingData?,
    val magnates_data: List<MagnatesData>?,
    val open_winning: Int,
    val btc_data: BTCData
) {

    /**
     * Counts and timestamps are Long, but predict_usdt is a String, so callers must parse it
     * before doing arithmetic.
     */
    data class GuessingData(
        val guess_id: String?,
        val name: String,
        val content: String,
        val status: Int,
        val participants: Long,
        val winning_nums: Long,
        val end_timestamp: Long,
        val lottery_timestamp: Long,
        val predict_usdt: String,
        val img_url: String
    )

    data class MagnatesData(
        val user_name: String,
        val predict_usdt: String,
        val avatar: String
    )

    data class BTCData(
        val price: String,
        val change: String
    )

}
