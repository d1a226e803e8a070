/*
 * Carries one follower notification with its read status.
 */
package com.dorvirex.api.module.my.entity

data class MessageFansEntity(
    val user_name: String,
    val user_avatar: String,
    val content: String,
    val read_status: Int,
) {
}
