package com.dorvirex.api.module.question.entity

/**
 * 领域KOL bean类
 */
data class KolListEntity(
    val avatar: String,
    val id: String,
    val intro: String,
    val is_vip: Int,
    val level: Int,
    val author_level: Int,
    val tl_id: String,
    val user_name: String,
    val fans_num: Long,
    val onlooker_num: Long,
    val domain_names: List<String>?,
    val answer_column_type: Int,
    val answer_medal_img: String
)
