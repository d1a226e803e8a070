/*
 * Holds one topic's id, name, summary, optional image and attention status.
 */
package com.dorvirex.api.module.topic.entity

data class TopicListEntity(
        val _id: String,
        val name: String,
        val summary: String,
        val img_url: String?,
        var attention_status: Int
)
