/*
 * Models a response that holds one detail payload alongside an integer code and a message string.
 */
package com.dorvirex.api.module.market.entity

data class JGZLastPairDetailResponse(val data: JGZLastPairDetailEntity, val code: Int, val msg: String) {
    /**
     * Only c and vc are var, so just those two fields can be reassigned after construction.
     */
    data class JGZLastPairDetailEntity(
        var c: Float,
        val o: Float,
        val h: Float,
        val l: Float,
        val v: String,
        var vc: Float,
        val pc: Float,
        val t: Long,
        val fn: String,
        val ssn: String,
        val ctn: String,
        val en: String,
    )
}
