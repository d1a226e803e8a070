/*
 * Holds one question record with its answer, the asker and answerer details, and view, vote, share
 * and reward figures, as an immutable value with no logic of its own.
 */
package com.dorvirex.api.module.my.entity

/**
 * Every property is non-null and has no default, so each must be supplied when the object is
 * built. Flags are Int, several counts are String, and times come both as String and as Long
 * timestamps. Equality and copy cover all constructor properties.
 */
data class MyQuestionEntity(
    val _id: String,
    val status: Int,
    val is_answer: Int,
    val answer_content: String,
    val answer_is_vip: Int,
    val answer_user_id: String,
    val answer_tl_id: String,
    val answer_user_name: String,
    val answer_time: String,
    val answer_timeStamp: Long,
    val avatar: String,
    val content: String,
    val created_time: String,
    val is_look: Int,
    val is_recommend: Int,
    val is_vip: Int,
    val look_num: String,
    val onlooker_num: String,
    val onlooker_tlbc: Double,
    val remain_time: String,
    val timeStamp: Long,
    val title: String,
    val user_id: Long,
    val user_name: String,
    val reward_tlbc: Double,
    val img_list: List<String>,
    val look_status: Int,
    val vote_num: String,
    val vote_status: Int,
    val share_num: String,
    val new_icon_status: Int,
    val answer_avatar: String,
    val answer_intro: String,
    val is_refund: Int,
    val onlooker_status: Int,
    val receive_tlbc: Double,
    val reward_onlooker_tlbc: Double,
    val answer_column_type: Int, //专栏类型
) {
}
