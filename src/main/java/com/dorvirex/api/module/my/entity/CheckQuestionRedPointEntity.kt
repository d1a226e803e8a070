package com.dorvirex.api.module.my.entity

/**
 * 类名：问答红点检查Entity<br/>
 */
data class CheckQuestionRedPointEntity(
    val code: Int,
    val msg: String,
    val answer_count: Int,
    val invite_count: Int,
    val invite_hot: Int,
    val onlooker_count: Int,
    val onlooker_hot: Int,
    val problems_count: Int,
    val problems_hot: Int,
    val problem_subject_hot_show: Int
)
