/*
 * Pairs an integer package_type with an end_ts stored as a Long.
 */
package com.dorvirex.api.module.user.entity

data class VipEntity(
    val package_type: Int,
    val end_ts: Long
)
