/*
 * Response shape for candlestick data: a code, a msg and a content list of points.
 */
package com.dorvirex.api.module.market.entity

data class JGZCandlesticksResponse(
        val data: JGZCandlesticksData,
        val code: Int,
        val msg: String
) {
    data class JGZCandlesticksData(val content: List<JGZCandlesticksEntity>)
    data class JGZCandlesticksEntity(
                val c: Float,
                val t: Long,
                val v: Float,
                val exchangeStatus: String?
                )
}
