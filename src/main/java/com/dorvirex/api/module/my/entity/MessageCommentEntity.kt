/*
 * Carries one comment notification together with the parent content it replies to; only the
 * thumbnail may be null.
 */
package com.dorvirex.api.module.my.entity

data class MessageCommentEntity(
    val user_name: String,
    val user_avatar: String,
    val parent_user_name: String,
    val content: String,
    val parent_content: String,
    val timeStamp: Long,
    val comment_type: Int,
    val read_status: Int,
    val s_id: String,
    val parent_id: String,
    val parent_comment_id: String,
    val thumbnail: String?,
    val title: String,
) {
}
