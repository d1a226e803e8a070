package com.dorvirex.api.module.action.entity

/**
 * desc: 活动信息
 */
class TLActivityListEntity(
    val activityId: String, //	活动ID
    val activityName: String, //	活动名称
    val activityCover: String, //	活动封面
    val address: String,
    val createStr: String,
    val dateStr: String,
    val organizer: String,
    val provinceNameAndCityName: String,
    val shareUrl: String,
    val startTime: String,
    val status: Int,
)
