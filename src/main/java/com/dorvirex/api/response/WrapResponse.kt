/*
 * Generic response envelope pairing a payload with a status code and message.
 */
package com.dorvirex.api.response

data class WrapResponse<Data>(
    val data: Data,
    val code: Int,
    val msg: String
)
