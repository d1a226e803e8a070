/*
 * Models a subject detail response: a status code and message, plus an optional page of articles
 * and optional subject metadata, either of which may be null.
 */
package com.dorvirex.api.module.information.entity

import com.dorvirex.api.response.WrapPageData

data class SubjectDetailWrapResponse(
    val code: Int,
    val data: WrapPageData<ArticleListEntity>?,
    val subject_data: SubjectDetailEntity?,
    val msg: String,
) {

    /**
     * attention_status is the only var, so it can be changed in place after parsing.
     */
    data class SubjectDetailEntity(
        val max_thumbnail: String,
        val read_num: Long,
        val share_summary: String,
        val summary: String,
        val thumbnail: String,
        val title: String,
        val update_time: String,
        val subject_id: String?,
        val timestamp: Long,
        val is_vip: Int,
        var attention_status: Int,
        val login_show: Int,
    )
}
