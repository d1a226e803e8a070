/*
 * Holds one medal's name, per-tier image URLs and summaries, its receive records and one user
 * record; moren_icon alone may be null.
 */
package com.dorvirex.api.module.author.entity

data class MedalDetailEntity(
    val medal_id: String,
    val name: String,
    val unreceived_img_url: String,
    val copper_img_url: String,
    val copper_summary: String,
    val silver_img_url: String,
    val silver_summary: String,
    val gold_img_url: String,
    val gold_summary: String,
    val receive_data: List<ReceiveItem>,
    val user_data: User,
    val moren_icon: SmallerIcon?
) {
    /**
     * One entry of receive_data, pairing a Long created_ts with an Int medal_type.
     */
    data class ReceiveItem(
        val created_ts: Long,
        val medal_type: Int,
    )

    data class User(
        val user_name: String,
        val avatar: String,
        val is_show: Int,
    )

    /**
     * The parent declares this as nullable, so callers must handle moren_icon being absent.
     */
    data class SmallerIcon(
        val Cu: String,
        val Ag: String,
        val Au: String,
    )
}
