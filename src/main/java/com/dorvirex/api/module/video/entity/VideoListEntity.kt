/*
 * Data class for one video list item; equality, hashCode and copy are generated from all eleven
 * properties.
 */
package com.dorvirex.api.module.video.entity

data class VideoListEntity(
        val _id: String,
        val s_id: String,
        val title: String,
        val summary: String,
        val thumbnail: String,
        val scan_num: Long,
        val tl_id: String,
        val avatar: String,
        val user_name: String,
        val audit_time_ts: Long,
        val user_id: String
)
