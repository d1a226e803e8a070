/*
 * Data classes for one page of a question list: a wrapper holds the paging numbers, optional
 * advertising and daily-star user data, and the list of question entries. Each entry can hold its
 * own nullable list of further entries of the same type, so the data can nest. A few entry fields
 * are var, so callers can update look, onlooker, vote and content-visibility state in place after
 * loading.
 */
package com.dorvirex.api.module.question.entity

import com.dorvirex.data.cache.entity.AdvertisingData

/**
 * Only the advertising list, the single star user and the star list may be null; the question list
 * itself is never null.
 */
data class QuestionListWrapEntity(
    val count: Int,
    val adv_list: List<AdvertisingData>?,
    val star_answer_user: DailyStarUser?,
    val star_kol_list: List<DailyStarUser>?,
    val list: List<QuestionListEntity>,
    val num: Int,
    val page: Int,
){

    /**
     * One type serves both star_answer_user and star_kol_list.
     */
    data class DailyStarUser(
        val id: String,
        val tl_id: String,
        val user_name: String,
        val avatar: String,
        val star_reason: String,
        val is_vip: Int,
        val user_id: String
    )

    /**
     * Code that walks other_problem_list must stop when it is null. Flags use the Int codes given
     * in the inline comments, so vote_status 1 means liked. Amounts are Double and counts are
     * Long, except onlooker_num, which is a String.
     */
    data class QuestionListEntity(
        val _id:String,
        val is_answer:Int,//(0=未回答 1=已回答)
        val answer_content:String,
        val answer_is_vip:Int,
        val answer_user_id:String,
        val answer_tl_id:String,
        val answer_user_name:String,
        val answer_avatar:String,
        val answer_time:String,
        val answer_timeStamp:Long,
        val avatar:String,
        val content:String,
        val created_time:String,
        var is_look:Int,
        val is_recommend:Int,
        val is_vip:Int,
        val look_num:Long,
        var onlooker_num:String,
        val onlooker_tlbc:Double,//悬赏金额
        val reward_onlooker_tlbc:Double,//围观悬赏金额
        val onlooker_status:Int,//围观状态(0=活动已结束 1=可围观)
        val remain_time:String,
        val timeStamp:Long,
        val title:String,
        val user_id:String,
        val user_name:String,
        val reward_tlbc:Double,//问题所获取的的悬赏奖金
        val look_status:Int,
        var vote_num:Long,
        var vote_status:Int,//点赞状态(0=未点赞 1=已点赞)
        val share_num:Long,
        val answer_intro:String,//回答者简介
        val is_refund:Int,//提问者是否开启自动退款(0=未开启 1=开启)
        val receive_tlbc:Double,//回答者获得的悬赏奖金
        val problem_topic_id:String,
        val problem_topic_name:String,
        val column_type:Int,//0无勋章用户 1科普勋章 2公益勋章
        val medal_img:String,//勋章图标
        val answer_column_type:Int,//0无勋章用户 1科普勋章 2公益勋章
        val answer_medal_img:String,//回答者勋章图标
        var isShowContent:Boolean,
        val other_problem_list:List<QuestionListEntity>?
    )
}
