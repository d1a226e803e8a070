/*
 * Sign-in parameters: an optional AdvertisingData, a required entry Entity and a login message.
 */
package com.dorvirex.api.module.my.entity

import com.dorvirex.data.cache.entity.AdvertisingData

// 签到参数表
data class SignDataEntity(
    val advertising_data: AdvertisingData?,
    val entry_data: Entity,
    val login_msg: String,
) {
    /**
     * Fields are var so holders can change them in place, and only qr_code may be null.
     */
    data class Entity(
        var id: String,
        var name: String,
        var description: String,
        var class_name: String,
        var qr_code: String?,
        var similars: List<String>,
    )
}
