/*
 * Declares a plain data holder with no logic of its own; as a data class, it gets equals,
 * hashCode, toString, copy and componentN generated from all its constructor properties.
 */
package com.dorvirex.api.module.common.entity

/**
 * No parameter has a default, so every value must be supplied at construction. Only
 * tl_needRerequest, biz_id, article_reward_num, cacheData and goods_id accept null. s_id and
 * author_head_img are var, and changing them changes equals and hashCode.
 */
data class JsCallJsonEntity(
        val tl_needRerequest: Any?,
        val type: Int,
        val url: String,
        val title: String,
        val description: String,
        val imgUrl: String,
        var s_id: String,
        val is_marked: String,
        val sharetype: String,
        val timeStamp: Long,
        val name: String,
        val author_name: String,
        var author_head_img: String,
        val rank_name: String,
        val rank_time: String,
        val isList: Int,
        val answer_status: Int,
        val answer_right_num: Int,
        val answer_all_num: Int,
        val answer_reward_num: Int,
        val answer_card_num: Int,
        val biz_id: String?,
        val article_reward_num: Int?,
        val cacheData: String?,
        val goods_id: String?,
        val event_label: String,
        val event_id: String,
        val data_id: String,
        val data_type: Int,
        val callbackType: Int,
        val moreShare: Boolean,
        val isSearch: Boolean,
        val rewardType: Int,
        val now_keyboard_state: Int,
        val reward_num: Int,
        val correct: Int,
        val medal_img_url: String,
        val medal_name: String,
        val getTime: Long
)
