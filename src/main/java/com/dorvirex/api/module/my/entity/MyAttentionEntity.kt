/*
 * Immutable value type for one attention entry; article_num and scan_num are strings, while
 * author_level and attention_status are integers.
 */
package com.dorvirex.api.module.my.entity

data class MyAttentionEntity(
    val s_id: String,
    val user_name: String,
    val article_num: String,
    val scan_num: String,
    val author_level: Int,
    val avatar: String,
    val intro: String,
    val _id: String,
    val name: String,
    val summary: String,
    val img_url: String,
    val logo: String,
    val attention_status: Int
)
