/*
 * Response envelope like WrapResponse, with an extra nullable list of advertising entities.
 */
package com.dorvirex.api.response

import com.dorvirex.data.cache.entity.AdvertisingDataEntity

data class WrapSearchResponse<Data>(
    val data: Data,
    val code: Int,
    val msg: String,
    val advertising_data: List<AdvertisingDataEntity>?,
)
