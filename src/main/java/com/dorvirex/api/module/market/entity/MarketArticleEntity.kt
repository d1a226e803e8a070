package com.dorvirex.api.module.market.entity

//*     read_num String 阅读数
//* * s_id String  文章ID
data class MarketArticleEntity (
    val _id: String,
    val audit_time: String,
    val author_id: String,
    val avatar: String,
    val edit_name: String,
    val read_num: String,
    val s_id: String,
    val summary: String,
    val thumbnail: String,
    val timeStamp: Long,
    val title: String
)
