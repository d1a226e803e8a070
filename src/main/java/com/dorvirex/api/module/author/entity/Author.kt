/*
 * Holds one author's profile as a data class; attention_status is the only property that can be
 * reassigned after construction.
 */
package com.dorvirex.api.module.author.entity

data class Author(
    val article_scan_num: String,
    var attention_status: Int,
    val author_level: Int,
    val avatar: String,
    val id: String,
    val intro: String,
    val nickname: String,
    val article_read_num: String,
    val city: String,
    val column_type: Int,
    val s_id: String,
    val user_name: String
)
