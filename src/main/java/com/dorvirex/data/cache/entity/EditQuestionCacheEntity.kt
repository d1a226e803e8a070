/*
 * Immutable record of ten non-null strings; data-class equality requires all ten fields to match.
 */
package com.dorvirex.data.cache.entity

data class EditQuestionCacheEntity(
    val avatar: String,
    val nike: String,
    val title: String,
    val answer_tl_id: String,
    val reward_tlbc: String,
    val onlooker_tlbc: String,
    val problem_subject_id: String,
    val circle_thumbnail: String,
    val topic_id: String,
    val topic_name: String
)
