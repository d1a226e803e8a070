/*
 * Holds the data for one topic detail page as immutable Kotlin data classes. The outer class
 * combines a paged list of rows with count, num and page. It also carries an optional topic
 * header, an optional BaikeDetailResponse and an optional subject block. A nullable list of other
 * topics completes it. Only those four fields may be null, so callers must null-check them but can
 * read list directly.
 */
package com.dorvirex.api.module.topic.entity

import com.dorvirex.api.module.baike.entity.BaikeDetailResponse

/**
 * 话题详情
 */
data class TopicDetailEntity(val count: Int,
                             val list: List<TopicDetailListEntity>,
                             val num: Int,
                             val page: Int,
                             val topic_detail: TopicListEntity?,
                             val entry_data: BaikeDetailResponse?,
                             val subject_data:TopicDetailSubjectEntity?,
                             val other_topics: List<TopicListEntity>?) {

    /**
     * Groups articles under one subject_id and title; each article keeps only a title and s_id.
     */
    data class TopicDetailSubjectEntity(val subject_id: String, val title: String, val article_list: List<TopDetailSubjectArticleEntity>)

    /**
     * Lightweight article reference used inside a subject block, with no body or author data.
     */
    data class TopDetailSubjectArticleEntity(val title: String, val s_id: String)

    /**
     * One flat row type carries both article fields and answer fields prefixed answer_, with
     * data_type and is_answer as Int codes. Every field is non-null. Counts such as vote_num and
     * read_num are Strings, so arithmetic needs parsing. Several times come as both a String and a
     * Long timestamp.
     */
    data class TopicDetailListEntity(val data_type: Int,
                                     val _id: String,
                                     val s_id: String,
                                     val title: String,
                                     val created_time: String,
                                     val timeStamp: Long,
                                     val answer_content: String,
                                     val is_answer: Int,
                                     val answer_avatar: String,
                                     val answer_user_name: String,
                                     val answer_user_id: String,
                                     val answer_tl_id: String,
                                     val answer_column_type: Int,
                                     val vote_num: String,
                                     val onlooker_num: String,
                                     val answer_timeStamp: Long,
                                     val answer_medal_img: String,
                                     val thumbnail: String,
                                     val edit_name: String,
                                     val avatar: String,
                                     val author_id: String,
                                     val column_type: Int,
                                     val read_num: String,
                                     val scan_num: String,
                                     val audit_time: String,
                                     val audit_timestamp: Long,
                                     val user_id: String,
                                     val user_name: String,
                                     val video_url: String)
}
