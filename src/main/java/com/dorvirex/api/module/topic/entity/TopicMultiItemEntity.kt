/*
 * Wraps exactly one of four payloads for a multi-type list item, and the constructor used fixes
 * both the payload and the item type. Only the property filled by that constructor is set. Reading
 * any other lateinit property, or baiKe when no Baike entry was given, throws
 * UninitializedPropertyAccessException.
 */
package com.dorvirex.api.module.topic.entity

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.dorvirex.api.module.baike.entity.BaikeDetailResponse

class TopicMultiItemEntity : MultiItemEntity {

    private lateinit var entry: BaikeDetailResponse
    val baiKe: BaikeDetailResponse
        get() = entry
    lateinit var subject: TopicDetailEntity.TopicDetailSubjectEntity
        private set
    lateinit var other: TopicDetailEntity.TopicDetailListEntity
        private set
    lateinit var topic: List<TopicListEntity>
        private set

    private var itemType: Int = 0

    override fun getItemType(): Int = itemType

    /**
     * Private, so every instance must come through a constructor that supplies a payload.
     */
    private constructor()

    constructor(item: List<TopicListEntity>) : this() {
        this.topic = item
        this.itemType = TYPE_TOPIC
    }

    constructor(item: BaikeDetailResponse) : this() {
        this.entry = item
        this.itemType = TYPE_BAIKE
    }

    constructor(item: TopicDetailEntity.TopicDetailSubjectEntity) : this() {
        this.subject = item
        this.itemType = TYPE_SUBJECT
    }

    constructor(item: TopicDetailEntity.TopicDetailListEntity) : this() {
        this.other = item
        // For example, data_type 2 gives TYPE_QUESTION (4). Both data_type 1 and any unlisted
        // value give TYPE_NEWS (6).
        this.itemType = when (item.data_type) {
            1 -> TYPE_NEWS
            2 -> TYPE_QUESTION
            3 -> TYPE_ARTICLE
            4 -> TYPE_VIDEO
            else -> TYPE_NEWS
        }
    }

    companion object {
        val TYPE_TOPIC = 0
        var TYPE_BAIKE = 1
            private set
        var TYPE_SUBJECT = 2
            private set
        var TYPE_ARTICLE = 3
            private set
        var TYPE_QUESTION = 4
            private set
        var TYPE_VIDEO = 5
            private set
        var TYPE_NEWS = 6
            private set
    }
}
