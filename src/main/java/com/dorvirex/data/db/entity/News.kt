/*
 * Room entity for the News table, keyed by the string class_id, with the same time, keyword and
 * value fields.
 */
package com.dorvirex.data.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class News(
        @PrimaryKey
        val class_id: String,
        val time: Long,
        val keyword: String,
        val value: String,
)
