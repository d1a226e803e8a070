/*
 * Response whose data stays an untyped, nullable Gson JsonObject.
 */
package com.dorvirex.api.module.market.entity

import com.google.gson.JsonObject

data class JGZExchangeRatesResponse(
        val data: JsonObject?,
        val code: Int,
        val msg: String) {
    /**
     * The no-arg form gives null data, code -1 and an empty msg.
     */
    constructor() : this(null, -1, "")
}
