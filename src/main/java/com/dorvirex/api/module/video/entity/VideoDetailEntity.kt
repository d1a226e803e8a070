/*
 * Holds one video's detail payload: media and thumbnail URLs, counters, audit info, author data
 * and recommended videos as list entities. Only like_num, is_attention and is_like are var, so
 * only those can change in place.
 */
package com.dorvirex.api.module.video.entity

data class VideoDetailEntity(
    val _id: String,
    val s_id: String,
    val title: String,
    val summary: String,
    val tags: List<String>,
    val video_url: String,
    val thumbnail: String,
    val status: Int,
    val scan_num: Long,
    var like_num: Long,
    val share_num: String,
    val audit_time: String,
    val audit_time_ts: Long,
    val audit_feedback: String,
    val tl_id: String,
    val avatar: String,
    val author_id: String,
    val user_name: String,
    val column_type: Int,
    val fans_num: String,
    val is_owner: Int,
    var is_attention: Int,
    var is_like: Int,
    val recommends: List<VideoListEntity>,
    val medal_img: String
)
