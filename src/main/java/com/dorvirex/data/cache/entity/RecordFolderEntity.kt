/*
 * Immutable folder record whose selection state is an Int, not a Boolean.
 */
package com.dorvirex.data.cache.entity

data class RecordFolderEntity(
    val name: String,
    val data_id: String,
    val is_select: Int
)
