/*
 * Flat immutable record of a marked item; every field, including times and counts, is typed as a
 * String.
 */
package com.dorvirex.api.module.my.entity

/**
 * Created and collection times are each paired with a separate timestamp field.
 */
data class MyMarkEntity(
        val title: String,
        val content: String,
        val created_time: String,
        val timeStamp: String,
        val s_id: String,
        val collection_time: String,
        val collection_timeStamp: String,
        val summary: String,
        val thumbnail: String,
        val user_name: String,
        val avatar: String,
        val author_id: String,
        val read_num: String
)
