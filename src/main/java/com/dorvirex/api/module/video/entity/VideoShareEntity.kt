/*
 * Groups a video's title, summary, thumbnail and url as four immutable strings.
 */
package com.dorvirex.api.module.video.entity

data class VideoShareEntity(
        val title: String,
        val summary: String,
        val thumbnail: String,
        val url: String
)
