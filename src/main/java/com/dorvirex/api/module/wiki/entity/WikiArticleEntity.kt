/*
 * Immutable wiki article record whose nine non-null properties, including an Int data_type and a
 * Long timestamp, define equality.
 */
package com.dorvirex.api.module.wiki.entity

data class WikiArticleEntity(
        val _id: String,
        val s_id: String,
        val data_type: Int,
        val title: String,
        val thumbnail: String,
        val timeStamp: Long,
        val edit_name: String,
        val avatar: String,
        val author_id: String
)
