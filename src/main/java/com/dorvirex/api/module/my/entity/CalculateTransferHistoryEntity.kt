package com.dorvirex.api.module.my.entity

/**
 * 类名：算力划转记录Entity<br/>
 */
data class CalculateTransferHistoryEntity(
    val created_time: String,
    val other: String,
    val sign: Int,
    val status: Int,
    val transfer_fee: String,
    val value: String
)
