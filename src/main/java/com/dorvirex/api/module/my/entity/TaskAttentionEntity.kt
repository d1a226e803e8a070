/*
 * Holds three Double amounts as one immutable value, compared field by field.
 */
package com.dorvirex.api.module.my.entity

data class TaskAttentionEntity(
    val attention_force: Double,
    val attention_wecaht: Double,
    val add_force: Double,
)
