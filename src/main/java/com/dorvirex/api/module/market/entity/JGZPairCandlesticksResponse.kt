/*
 * Wraps a list of candlestick entries with a status code and message in one response object.
 */
package com.dorvirex.api.module.market.entity

data class JGZPairCandlesticksResponse(
    val data: List<JGZPairCandlesticksEntity>,
    val code : Int,
    val msg : String
) {
    data class JGZPairCandlesticksEntity(
        val ee: String,
        val cp: String,
        val c: Float,
        val v : Float,
        val qv : Float,
        val t : Long,
    )
}
