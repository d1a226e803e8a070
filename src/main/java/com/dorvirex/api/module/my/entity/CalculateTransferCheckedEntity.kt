package com.dorvirex.api.module.my.entity

/**
 * 类名：带选中状态的算力数值Entity<br/>
 */
data class CalculateTransferCheckedEntity(
    val value: Double,
    var selected: Boolean
)
