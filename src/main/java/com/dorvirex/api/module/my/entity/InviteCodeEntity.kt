/*
 * Immutable data holder pairing a non-null invite code with three non-null integer counters.
 */
package com.dorvirex.api.module.my.entity

data class InviteCodeEntity(
    val invitation_limit: Int,
    val invite_arithmetic_force: Int,
    val invite_code: String,
    val lave_invite: Int,
)
