/*
 * Wraps a response with a status code, message, nullable entry items and nullable advertising
 * data.
 */
package com.dorvirex.api.module.my.entity

import com.dorvirex.data.cache.entity.AdvertisingData

data class MyEnterWrapEntity(val data: List<EnterEntity>?, val code: Int, val msg: String,  val advertising_data: List<AdvertisingData>?) {
    /**
     * Each entry carries a name, thumbnail and link URL.
     */
    data class EnterEntity(val name: String, val thumbnail: String, val link_url: String)
}
