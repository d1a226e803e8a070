/*
 * Records one browse of an item by its data_id, with browse_ts and dwell_ts as Long values.
 */
package com.dorvirex.data.cache.entity

data class ArticleBrowseEntity(

    val data_id: String,

    val browse_ts: Long,

    val dwell_ts: Long,
)
