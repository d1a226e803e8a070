package com.dorvirex.api.module.newinformation.entity

/**
 * vote_num and zan_status are var so a like can update them in place. medal_img is the only
 * optional field.
 */
data class NewsCommentEntity(
    //评论列表项id
    val _id: String,
    //所属快讯id
    val kuaixun_id: String,
    //发布评论者的用户昵称
    val user_name: String,
    //发布评论者的用户头像
    val avatar: String,
    //评论内容
    val content: String,
    //评论点赞个数
    var vote_num: Long,
    //评论发布时间
    val timeStamp: Long,
    //点赞状态
    var zan_status: Int,
    //是否是精选评论
    val is_elite: Int,
    //勋章图片
    val medal_img: String?
)
