/*
 * Holds a DailyQa ranking reply: a status code and message, the ranked list, and a nullable entry
 * for the user's own rank.
 */
package com.dorvirex.api.module.information.entity

data class DailyQaRankingResponse(
    val code: Int,
    val msg: String,
    val rank_list: List<DailyQaRankingEntity>,
    val user_rank: DailyQaRankingEntity?
) {
    data class DailyQaRankingEntity(
        val rank_num: String,    // 排名
        val user_name: String,
        val avatar: String,    // 头像
        val grades: String,    // 总分数
        val medal_img: String? // 勋章
    )
}
