/*
 * Wraps one of several unrelated search result kinds as a MultiItemEntity, so that a single
 * multi-type list can hold all of them. Each public constructor stores its argument in the
 * matching lateinit field and sets itemType to the matching TYPE_ constant. getItemType therefore
 * tells the reader which field or getter has a value. Exactly one field is filled per instance, so
 * reading any other one throws UninitializedPropertyAccessException.
 */
package com.dorvirex.api.module.search.entity

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.dorvirex.api.module.author.entity.Author
import com.dorvirex.api.module.baike.entity.BaikeDetailResponse
import com.dorvirex.api.module.information.entity.ArticleListEntity
import com.dorvirex.api.module.information.entity.SearchVideoListEntity
import com.dorvirex.api.module.information.entity.SubjectListEntity
import com.dorvirex.api.module.newinformation.entity.NewsEntity
import com.dorvirex.api.module.question.entity.QuestionListWrapEntity
import com.dorvirex.api.module.topic.entity.TopicListEntity
import com.dorvirex.api.module.wiki.entity.WikiEntity

class SearchMultiItemEntity : MultiItemEntity {
    /**
     * Defaults to 0, which is TYPE_SECTION. Every public constructor overwrites it.
     */
    private var itemType: Int = 0

    override fun getItemType(): Int = itemType
    /**
     * The private fields are read through getSection, getBaiKe, getKuaiXun and getQuestion. The
     * public ones further down are read directly, and their setters are private, so only the
     * constructors can fill them.
     */
    private lateinit var sectionItem: SearchSectionEntity
    private lateinit var entry: BaikeDetailResponse
    lateinit var topic: TopicListEntity
        private set
    lateinit var article: ArticleListEntity
        private set
    private lateinit var kuaixun: NewsEntity
    private lateinit var problem: QuestionListWrapEntity.QuestionListEntity
    lateinit var author: Author
        private set
    lateinit var wiki: WikiEntity
        private set

    lateinit var project: SubjectListEntity
        private set

    lateinit var video: SearchVideoListEntity
        private set

    /**
     * Sets no field and leaves itemType at 0, and being private it cannot be called from outside
     * the class.
     */
    private constructor() {}

    constructor(item: SubjectListEntity) {
        project = item
        itemType = TYPE_PROJECT
    }

    constructor(item: SearchVideoListEntity) {
        video = item
        itemType = TYPE_VIDEO
    }

    constructor(item: SearchSectionEntity) {
        sectionItem = item
        itemType = TYPE_SECTION
    }

    constructor(item: BaikeDetailResponse) {
        entry = item
        itemType = TYPE_BAIKE
    }

    constructor(item: TopicListEntity) {
        topic = item
        itemType = TYPE_TOPIC
    }

    constructor(item: ArticleListEntity) {
        article = item
        itemType = TYPE_ARTICLE
    }

    constructor(item: NewsEntity) {
        kuaixun = item
        itemType = TYPE_NEWS
    }

    constructor(item: QuestionListWrapEntity.QuestionListEntity) {
        problem = item
        itemType = TYPE_QUESTION
    }

    constructor(item: Author) {
        author = item
        itemType = TYPE_AUTHOR
    }

    constructor(item: WikiEntity) {
        wiki = item
        itemType = TYPE_WIKI
    }

    /**
     * Valid only when itemType is TYPE_SECTION; the other getters likewise need their own matching
     * type.
     */
    fun getSection(): SearchSectionEntity {
        return sectionItem
    }

    fun getBaiKe(): BaikeDetailResponse {
        return entry
    }

    fun getKuaiXun(): NewsEntity {
        return kuaixun
    }

    fun getQuestion(): QuestionListWrapEntity.QuestionListEntity {
        return problem
    }

    companion object {
        /**
         * These numbers are all getItemType returns to tell item kinds apart, so they must stay
         * distinct.
         */
        val TYPE_SECTION = 0
        val TYPE_BAIKE = 1
        val TYPE_TOPIC = 2
        val TYPE_JINGXUAN_ARTICLE = 3
        val TYPE_ARTICLE = 4
        val TYPE_NEWS = 5
        val TYPE_WIKI = 6
        val TYPE_QUESTION = 7
        val TYPE_AUTHOR = 8

        val TYPE_PROJECT = 9

        val TYPE_VIDEO = 10
    }
}
