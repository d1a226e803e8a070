/*
 * Holds a code and msg, plus an sms_key that may be null.
 */
package com.dorvirex.api.module.user.entity

data class SmsCodeResultEntity(
        val code: Int,
        val msg: String,
        val sms_key: String?
)
