/*
 * Has the same fields as AdvertisingData, in the same order, also as read-only values.
 */
package com.dorvirex.data.cache.entity

data class AdvertisingDataEntity(
    val _id: String,

    val show_adv: Int,

    val thumbnail: String,

    val title: String,

    val url: String,

    val url_msg: String,
)
