/*
 * Wraps a list of TaskEntity rows with a response code and message; advertising_data may be null,
 * while data may not.
 */
package com.dorvirex.api.module.my.entity

import com.dorvirex.data.cache.entity.AdvertisingData

data class TaskWrapEntity(
    val `data`: List<TaskEntity>,
    val code: Int,
    val msg: String,
    val advertising_data: List<AdvertisingData>?
) {
    data class TaskEntity(
        val level: Int,
        val task_name: String,
        val name: String,
        val information: String,
        val task: String
    )
}
