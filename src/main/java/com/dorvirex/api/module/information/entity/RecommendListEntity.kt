/*
 * Models one recommendation feed payload. It holds lists of ads, authors, subjects, topics,
 * videos, ballots and activities, plus one paged list of articles.
 */
package com.dorvirex.api.module.information.entity

import com.dorvirex.api.module.action.entity.TLActivityListEntity
import com.dorvirex.api.module.author.entity.Author
import com.dorvirex.api.module.ballot.entity.BallotListEntity
import com.dorvirex.api.module.topic.entity.TopicListEntity
import com.dorvirex.api.module.video.entity.VideoListEntity
import com.dorvirex.api.response.WrapPageData
import com.dorvirex.data.cache.entity.AdvertisingData

data class RecommendListEntity(
    val adv_list: List<AdvertisingData>,
    val article_data: WrapPageData<ArticleListEntity>,
    val author_list: List<Author>,
    val subject_list: List<Subject>,
    val topic_list: List<TopicListEntity>?,
    val video_list: List<VideoListEntity>,
    val ballot_list: List<BallotListEntity>,
    val tl_activity: List<TLActivityListEntity>
) {
    /**
     * One subject card. is_vip, read_num and show_index are Ints, so any flag check on them
     * compares numbers.
     */
    data class Subject(
        val note: String,
        val read_num: Int,
        val show_index: Int,
        val subject_id: String,
        val thumbnail: String,
        val title: String,
        val is_vip: Int
    )
}
