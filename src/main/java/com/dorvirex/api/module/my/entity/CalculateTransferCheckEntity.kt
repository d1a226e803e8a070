/*
 * Holds transfer-check values as an immutable data class: amounts, a list of selectable gift
 * values, a fee and a nested user record, with no logic of its own.
 */
package com.dorvirex.api.module.my.entity

/**
 * 类名：算力划转校验Entity<br/>
 */
data class CalculateTransferCheckEntity(
    val gift_arithmetic: Double,
    val gift_arithmetic_select: List<Double>,
    val receive_arithmetic_times: Double,
    val transfer_arithmetic_times: Double,
    val transfer_fee: Double,
    val user: User
) {
    /**
     * Nested user record; as a data class, equals, hashCode and copy() cover all seven read-only
     * fields.
     */
    data class User(
        val arithmetic_force: Double,
        val arithmetic_force_f: Double,
        val arithmetic_force_t: Double,
        val can_gift_arithmetic: Double,
        val status: Int,
        val tl_id: String,
        val transfer_used_times: Int
    )
}
