/*
 * Daily-reading entry with its id, day timestamp, section id and a nullable list of titled news
 * items, each carrying a mutable isExpand flag.
 */
package com.dorvirex.api.module.newinformation.entity

class DailyEntity(
    //每日必读列表项id
    val _id: String,
    //时间戳
    var day_ts: Long,
    //所属分区id
    var class_id: Int,
    val news_list: List<DailyNewListEntity>?
) {


    /**
     * news_list: DailyNewListEntity[]
     */
    data class DailyNewListEntity(
        //标题内容
        var title: String,
        //内容
        val content: String,
        var isExpand: Boolean
    )
}
