/*
 * Immutable page of ArticleListEntity items with page, num and count integers, plus audit status,
 * message and timestamp.
 */
package com.dorvirex.api.module.my.entity

import com.dorvirex.api.module.information.entity.ArticleListEntity

data class MyArticleWrapPageEntity(
    val audit_message: String,
    val audit_status: Int,
    val audit_timestamp: Long,
    val count: Int,
    val list: List<ArticleListEntity>,
    val num: Int,
    val page: Int
)
