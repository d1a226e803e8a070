/*
 * Holds pay_token, code and msg alongside two Float values.
 */
package com.dorvirex.api.module.user.entity

data class VerPayPasswordEntity(
        val pay_token: String,
        val code: Int,
        val msg: String,
        val arithmetic_force: Float,
        val tlbc_count: Float
)
