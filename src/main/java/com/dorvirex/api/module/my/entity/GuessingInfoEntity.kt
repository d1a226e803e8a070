package com.dorvirex.api.module.my.entity

import com.dorvirex.api.response.WrapPageData

/**
 * Every part may be null, so callers check guess_info, my_guess and guess_data separately before
 * use.
 */
data class GuessingInfoEntity(
    val guess_info: GuessInfo?,
    val my_guess: MyGuessInfo?,
    val guess_data: WrapPageData<GuessHistoryInfo>?
) {
    data class GuessInfo(
        val _id: String?,//猜拳id
        val title: String?,//标题
        val red_option: String,//红方选项标题
        val blue_option: String,//蓝方选项标题
        val end_timestamp: Long,//截至时间时间戳
        val guess_tlbc: String,//竞猜数
        val players: String,//竞猜人数
        val vote_num: Int, //投票数(猜拳权重)
        val vote_type: Int, //投票模式1：触碰，2主播猜拳模式
        val type_num: Int, //红蓝猜拳胜利方1红方胜利，2蓝方胜利
    )

    /**
     * Amounts here are strings, so they need parsing before any arithmetic; net_tlbc holds either
     * a gain or a loss.
     */
    data class MyGuessInfo(
        val guess_num: String, //猜拳数
        val vote_num: String, //投票数
        val receive_tlbc: String, //领取数
        val net_tlbc: String, //净收益或净亏损
    )

    data class GuessHistoryInfo(
        val _id: String, //猜拳ID
        val no: Int, //猜拳期数
        val title: String, //猜拳标题
        val red_option: String, //红方选项
        val blue_option: String, //蓝方选项
        val vote_red_num: Int, //红方投票人数
        val vote_blue_num: Int, //蓝方投票人数
        val win_tlbc: String, //盈利数
        val vote_num: Int, //投票数
        val vote_type: Int, //投票模式1：触碰，2主播猜拳模式
        val start_status: Int, //开始状态1表示开始，2停止,-1删除
        val win_option: String, //胜利方
    )
}
