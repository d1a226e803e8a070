/*
 * Daily-reading detail reply: the entry, status code, message and optional advertising data.
 */
package com.dorvirex.api.module.newinformation.entity

import com.dorvirex.data.cache.entity.AdvertisingData

data class DailyDetailEntity(
    val data: DailyEntity?,
    val code: Int,
    val msg: String,
    val adv_data: AdvertisingData?
)
