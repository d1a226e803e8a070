/*
 * Holds one ranking row: user id, name, avatar, intro, grades, counts and last rank number.
 */
package com.dorvirex.api.module.author.entity

data class TLRankingEntity(
    val article_num: String,
    val id: String,
    val last_rank_num: String,
    val scan_num: String,
    val avatar: String,
    val grades: String,
    val intro: String,
    val user_name: String
)
