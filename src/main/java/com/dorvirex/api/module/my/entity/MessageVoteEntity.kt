/*
 * Immutable value type with a user and a parent user (names and avatars), content, text, read
 * status, timestamp and type.
 */
package com.dorvirex.api.module.my.entity

data class MessageVoteEntity(
    val user_name: String,
    val user_avatar: String,
    val parent_user_name: String,
    val parent_user_avatar: String,
    val content: String,
    val read_status: Int,
    val timeStamp: Long,
    val comment_type: Int,
    val s_id: String,
    val text: String
)
