/*
 * An immutable data class mirrors a response envelope whose payload is a single entity rather than
 * a list, alongside an integer code and message.
 */
package com.dorvirex.api.module.market.entity

data class JGZLastDetailResponse(
    val data: JGZLastDetailEntity,
    val code: Int,
    val msg: String
) {
    data class JGZLastDetailEntity(
        val c: Float, val o: Float, val h: Float, val l: Float,
        val v: String, val vc: Float, val pc: Float, val t: Long,
        val cfn: String, val s: String, val cn: String, val en: String,
        val i: String, val tr: String, val mv: String, val mvr: Int,
        val qvr: Int, val su: String, val tsu: String
    )
}
