/*
 * Auth response values; only ver_Time can change after construction.
 */
package com.dorvirex.data.cache.entity

data class TLBCAuthEntity(
    val code: Int,
    val msg: String,
    val access_token: String,
    val system_url: String,
    var ver_Time: Long,
)
