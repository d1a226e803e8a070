package com.dorvirex.api.module.information.entity

import com.dorvirex.api.module.author.entity.Author

/**
 * 关注页: articles of followed authors (one page) and recommended authors.
 */
data class AttentionListEntity(
    val list: List<ArticleListEntity>?,
    val page: Int,
    val recommended_list: List<Author>?,
)
