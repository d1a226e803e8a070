/*
 * Order-creation result; its order_no is what a later check takes.
 */
package com.dorvirex.api.module.circle.entity

data class WXPayInfoEntity(
    val mch_id: String,
    val nonce_str: String,
    val sign: String,
    val prepay_id: String,
    val timestamp: Long,
    val order_no: String
)
