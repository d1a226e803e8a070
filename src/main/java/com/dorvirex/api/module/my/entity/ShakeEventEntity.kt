/*
 * Carries a shake event as two integer type codes and an optional Data payload, where data_dict
 * and every Data field may be null.
 */
package com.dorvirex.api.module.my.entity

data class ShakeEventEntity(
    val event_type: Int,
    val data_type: Int,
    val data_dict: Data?,
) {
    data class Data(
        val _id: String?,
        val name: String?,
        val user_name: String?,
        val s_id: String?,
        val avatar: String?,
        val biz_id: String?,
        val data_value: Int?
    )
}
