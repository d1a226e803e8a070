package com.dorvirex.api.module.newinformation.entity

import com.dorvirex.api.module.wiki.entity.WikiEntity

/**
 * All constructor fields, including the mutable counts and vote flags, take part in equals and
 * hashCode, so changing one in place changes equality; avoid mutating an instance while it is held
 * as a hash key.
 */
data class NewsEntity(
        val _id: String,//文章id
        var bad_number: Long,//踩人数
        val content: String,//内容
        val img_url: String,//图片地址  有图片的时候返回
        val img_h: String,//高
        val img_w: String,//宽
        val created_time: String,//时间
        var good_number: Long,//赞人数
        val is_markedred: Int,//是否是电报（金色为1） 否则为0
        val timeStamp: Long,//时间戳
        val title: String,//标题
        val is_detail: Int,//是否显示详情   0:不显示   1:显示
        val detail_data: DetailData,//详情属性
        var collection_status: Int,//收藏情况  0为未收藏 1为已收藏
        val s_id: String,//币id
        val topic_data: TopicData?,//话题
        val img_list: MutableList<String>,//图片列表
        var comment_num: Long,//评论数量
        val share_num: Long,//分享数量
        val wiki_data: MutableList<WikiEntity>?,//百科数据

        var isVoteGood: Boolean,//是否给文章赞人数点击
        var isVoteBad:Boolean,//是否给文章踩人数点击
        var isExpand: Boolean,//展开操作
        val vip_opinion_data:VipOpinionData//VIP观点
) {
    /**
     * 详情属性
     * market: 交易对
     * market_color: 交易对颜色
     * market_detail: 交易对简介 左边的涨幅
     * is_article:文章是否正在直播  1是 0否
     * look_detail: 查看情况 num=多少人正在看行情; un=无人看行情
     */
    data class DetailData(
            val market: String,
            val market_color: Int,
            val market_detail: String,
            val is_article: Int,
            val look_detail: String
    )

    /**
     * TopicData 话题标签
     * topic_id 话题id
     * topic_name 话题名称
     */
    data class TopicData(
            val topic_id: String,
            val topic_name: String
    )

    data class LabelData(
            val label_id:String ,
            val label_name:String
    )

    /**
     * isExpand here tracks expansion of the VIP opinion only, separate from the outer item's
     * isExpand.
     */
    data class VipOpinionData(
            var login_show: Int,//是否显示VIP观点  0为不显示 1为显示
            val opinion_content: String,//内容   vip观点
            var isExpand: Boolean//展开操作
    )
}
