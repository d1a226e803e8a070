/*
 * One question circle: name, summary, thumbnail and Long share, onlooker and vote counts.
 */
package com.dorvirex.api.module.question.entity

data class QuestionCircleEntity(
    val _id: String,
    val name: String,
    val summary: String,
    val thumbnail: String,
    val problem_share_num: Long,
    val onlooker_num: Long,
    val vote_num: Long
)
