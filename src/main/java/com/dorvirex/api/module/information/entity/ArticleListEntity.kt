package com.dorvirex.api.module.information.entity

/**
 * 文章列表项 (article feeds, author/label lists, subject and industry articles). read_num is
 * shown as sent; is_vip == 1 marks a members-only article.
 */
data class ArticleListEntity(
    val title: String,
    val summary: String,
    val thumbnail: String,
    val s_id: String,
    val edit_name: String,
    val timeStamp: Long,
    val read_num: String?,
    @get:JvmName("isVipValue") val is_vip: Int,
    val scan_num: String,
) {
    /** The call form some adapters use for is_vip. */
    fun is_vip(): Int = is_vip
}
