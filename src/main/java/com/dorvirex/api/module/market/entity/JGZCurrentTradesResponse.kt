/*
 * Response holding a code, a msg and a list of trade entries whose fields are strings except the
 * Long t.
 */
package com.dorvirex.api.module.market.entity

data class JGZCurrentTradesResponse(
        val data: List<JGZCurrentTradesEntity>,
        val code: Int,
        val msg: String
) {
    data class JGZCurrentTradesEntity(
            val ee: String,
            val cp: String,
            val tt: String,
            val p: String,
            val oa: String,
            val t: Long)
}
