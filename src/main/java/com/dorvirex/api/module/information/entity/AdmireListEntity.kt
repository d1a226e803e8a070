package com.dorvirex.api.module.information.entity

/**
 * 赞赏记录: who tipped the article, and when.
 */
data class AdmireListEntity(
    val avatar: String,
    val user_name: String,
    val created_time: String,
)
