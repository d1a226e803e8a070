/*
 * Describes one comment that may reply to a parent; vote_num, zan_status and the sub_comments page
 * are var so they can change after construction.
 */
package com.dorvirex.api.module.comment.entity

import com.dorvirex.api.response.WrapPageData

data class CommentEntity(
    val _id: String,
    val user_name: String,
    val parent_user_name: String?,
    val parent_comment_id: String?,
    val avatar: String,
    val ip_area: String,
    val content: String,
    val timeStamp: Long,
    var vote_num: Long,
    var zan_status: Int,
    val medal_img: String?,
    val is_elite: Int,
    var sub_comments: WrapPageData<CommentEntity>?

)
