/*
 * Immutable data classes mirror a response envelope: a payload, an integer code and a message
 * string; the nested classes reuse one entity shape.
 */
package com.dorvirex.api.module.market.entity

data class JGZKLineResponse(
    val data: List<JGZKLineEntity>,
    val code: Int,
    val msg: String
) {
    /**
     * Same envelope shape, but the entity list sits one level deeper, under content.
     */
    data class JGZHistoryKLineResponse(
        val data: JGZHistoryKLineData,
        val code: Int,
        val msg: String
    ) {
        data class JGZHistoryKLineData(
            val content: List<JGZKLineEntity>
        )
    }

    data class JGZKLineEntity(
        val cfn: String, val c: Float, val o: Float, val h: Float,
        val l: Float, val pc: Float, val a: Float, val oa: Float,
        val t: Long
    )
}
