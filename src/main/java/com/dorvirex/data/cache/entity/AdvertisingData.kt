/*
 * Holds one advert's _id, show_adv value, thumbnail, title, url and url_msg as read-only fields.
 */
package com.dorvirex.data.cache.entity

data class AdvertisingData(

    val _id: String,
    val show_adv: Int,
    val thumbnail: String,
    val title: String,
    val url: String,
    val url_msg: String,
)
