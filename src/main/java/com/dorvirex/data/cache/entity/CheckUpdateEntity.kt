/*
 * Immutable seven-field record; Kotlin derives equals, hashCode and copy from every field.
 */
package com.dorvirex.data.cache.entity

data class CheckUpdateEntity(
    val _id: String,
    val created_time: String,
    val platform: Int,
    val status: Int,
    val update_memo: String,
    val update_url: String,
    val version: String
)
