/*
 * Carries a circle-detail response: code and message, plus an optional paged question list and
 * optional circle details.
 */
package com.dorvirex.api.module.question.entity

import com.dorvirex.api.response.WrapPageData

/**
 * 包装类 by circle 热点圈子详情
 */
data class CircleDetailWrapEntity(
    val data: WrapPageData<QuestionListWrapEntity.QuestionListEntity>?,
    val code: Int,
    val msg: String,
    val problem_subject_data: CircleDetailEntity?
) {
    /**
     * The circle's own fields, carried apart from the paged questions.
     */
    data class CircleDetailEntity(
        val _id: String,
        val answer_problem_num: Int,
        val name: String,
        val onlooker_num: Int,
        val summary: String,
        val thumbnail: String
    )
}
