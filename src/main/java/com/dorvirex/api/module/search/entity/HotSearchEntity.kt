/*
 * Holds one hot-search keyword together with its s_id.
 */
package com.dorvirex.api.module.search.entity

data class HotSearchEntity(
    val s_id: String,
    val keyword: String)
