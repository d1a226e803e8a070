/*
 * Holds a response code and message; nested Data groups seven string fields, among them sign and
 * timestamp.
 */
package com.dorvirex.api.module.my.entity

data class TLBCPayEntity(
    val code: Int,
    val msg: String
) {
    data class Data(
        val appid: String,
        val noncestr: String,
        val partnerid: String,
        val prepayid: String,
        val sign: String,
        val timestamp: String,
        val tlbc_order_id: String
    )
}
