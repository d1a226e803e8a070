/*
 * Holds the details of one article as immutable nested data classes: the article itself, its
 * author, one related article, a collection status and the ids and titles of the neighbouring
 * items.
 */
package com.dorvirex.api.module.information.entity

/**
 * Every property is non-nullable with no default, so each value must be supplied at construction;
 * related_article holds a single RelatedArticle, not a list.
 */
data class DetailsEntity(
    val collection_status: Int,
    val collection_id: String,
    val last_id: String,
    val last_title: String,
    val next_id: String,
    val next_title: String,
    val article_detail: ArticleDetail,
    val author_dict: AuthorDict,
    val related_article: RelatedArticle

) {
    /**
     * read_num is an Int here, while RelatedArticle declares it as a String, so comparing the two
     * needs a conversion first.
     */
    data class ArticleDetail(
        val audit_time: String,
        val audit_time_sort: String,
        val avatar: String,
        val column_id: String,
        val column_name: String,
        val content: String,
        val created_time: String,
        val edit_name: String,
        val genre: Int,
        val label_list: List<String>,
        val read_num:Int,
        val recommend_status: Int,
        val s_id: String,
        val seo_description: String,
        val seo_keywords: List<String>,
        val source: String,
        val synchronous: String,
        val source_url: String,
        val summary: String,
        val thumbnail:String,
        val timeStamp: Long,
        val title: String,

        )

    /**
     * The counts article_num and article_read_num are Strings, unlike the Int counts in
     * ArticleDetail.
     */
    data class AuthorDict(
        val article_num: String,
        val article_read_num: String,
        val avatar: String,
        val intro: String,
        val nickname: String,
        val s_id: String,
    )

    data class RelatedArticle(
        val audit_time_sort: String,
        val avatar: String,
        val edit_name: String,
        val id: String,
        val read_num: String,
        val thumbnail:String,
        val timeStamp: Long,
        val title: String,

    )
}
