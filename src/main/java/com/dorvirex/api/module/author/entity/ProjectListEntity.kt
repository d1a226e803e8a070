/*
 * Holds one project list row: ids, title, thumbnail, read count, timestamp and type.
 */
package com.dorvirex.api.module.author.entity

data class ProjectListEntity(
    val created_time: String,
    val _id: String,
    val s_id: String,
    val thumbnail: String,
    val timeStamp: Long,
    val title: String,
    val read_num: String,
    val type: Int
) {}
