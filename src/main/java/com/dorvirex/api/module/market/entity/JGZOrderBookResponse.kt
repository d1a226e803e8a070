/*
 * Wraps order book bids, asks and a timestamp with a status code and message in one response.
 */
package com.dorvirex.api.module.market.entity

class JGZOrderBookResponse(
    val data: JGZOrderBookEntity,
    val code: Int,
    val msg: String
) {
    data class JGZOrderBookEntity (
        val bids: List<List<Double>>,
        val asks: List<List<Double>>,
        val timestamp: Long
    )
}
