/*
 * Describes one titled search section with an integer item type and a show-more flag.
 */
package com.dorvirex.api.module.search.entity

data class SearchSectionEntity(
    val name:String,
    val itemType:Int,
        /*是否展示更多*/
    val actionMore:Boolean
)
