/*
 * Wraps one row of the recommendation feed for a multi-type list adapter. Each public constructor
 * stores exactly one payload and sets itemType, and getItemType returns that value so the adapter
 * can pick a layout. The primary constructor is private and only serves as the shared base.
 * Callers must therefore use a typed constructor and read only the payload that matches its type.
 */
package com.dorvirex.api.module.information.entity

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.dorvirex.api.module.action.entity.TLActivityListEntity
import com.dorvirex.api.module.author.entity.Author
import com.dorvirex.api.module.ballot.entity.BallotListEntity
import com.dorvirex.api.module.topic.entity.TopicListEntity
import com.dorvirex.api.module.video.entity.VideoListEntity

class RecommendMultiItemEntity private constructor() : MultiItemEntity {
    /**
     * The type codes 1 to 8 are all distinct. Their setters are private and nothing here reassigns
     * them, so they act as constants.
     */
    companion object {
        var TYPE_TOPIC = 1
            private set
        var TYPE_ARTICLE = 2
            private set
        var TYPE_SUBJECT = 3
            private set
        var TYPE_AUTHOR = 4
            private set
        var TYPE_AD = 5
            private set
        var TYPE_VIDEO = 6
            private set
        var TYPE_BALLOT = 7
            private set
        var TYPE_TL_ACTIVITY = 8
            private set
    }

    /**
     * Starts at 2, the same value as TYPE_ARTICLE, but every public constructor overwrites it.
     */
    private var itemType = 2
    override fun getItemType(): Int {
        return itemType
    }

    /**
     * Only the field set by the chosen constructor is initialized. Reading any other lateinit
     * payload throws UninitializedPropertyAccessException. For example, an item built from a
     * VideoListEntity has type 6 and throws when articleData is read.
     */
    private lateinit var tlActivityList: List<TLActivityListEntity>
    private lateinit var ballotData: BallotListEntity
    lateinit var articleData: ArticleListEntity
        private set
    lateinit var subject: RecommendListEntity.Subject
        private set
    lateinit var video: VideoListEntity
        private set
    lateinit var adId: String
        private set
    private lateinit var topicData: List<TopicListEntity>
    lateinit var author: List<Author>
        private set

    fun getTLActivityList(): List<TLActivityListEntity> = tlActivityList

    fun getBallot(): BallotListEntity = ballotData

    fun getTopic(): List<TopicListEntity> = topicData

    // The unused first parameter only tells this overload apart from the author list one
    constructor(tag: String, item: List<TopicListEntity>) : this() {
        topicData = item
        itemType = TYPE_TOPIC
    }

    constructor(item: BallotListEntity) : this() {
        ballotData = item
        itemType = TYPE_BALLOT
    }

    // The unused first parameter only tells this overload apart from the author list one
    constructor(type: Int, item: List<TLActivityListEntity>) : this() {
        tlActivityList = item
        itemType = TYPE_TL_ACTIVITY
    }

    constructor(item: ArticleListEntity) : this() {
        articleData = item
        itemType = TYPE_ARTICLE
    }

    constructor(item: RecommendListEntity.Subject) : this() {
        subject = item
        itemType = TYPE_SUBJECT
    }

    constructor(item: List<Author>) : this() {
        author = item
        itemType = TYPE_AUTHOR
    }

    /**
     * Keeps only the ad identifier string, not the ad data itself, and marks the row as type 5.
     */
    constructor(adId: String) : this() {
        this.adId = adId
        itemType = TYPE_AD
    }

    constructor(item: VideoListEntity) : this() {
        video = item
        itemType = TYPE_VIDEO
    }
}
