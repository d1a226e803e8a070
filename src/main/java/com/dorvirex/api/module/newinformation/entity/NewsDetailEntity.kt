/*
 * Data class pairing a nullable NewsEntity with an integer code, a message and nullable
 * AdvertisingData.
 */
package com.dorvirex.api.module.newinformation.entity

import com.dorvirex.data.cache.entity.AdvertisingData

data class NewsDetailEntity(
    val data:NewsEntity?,
    val code: Int,
    val msg: String,
    val adv_data: AdvertisingData?
)
