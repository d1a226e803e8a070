/*
 * Room entity for the Information table: one row per integer column_id, holding a time, keyword
 * and value.
 */
package com.dorvirex.data.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class Information(
        @PrimaryKey
        val column_id: Int,
        val time: Long,
        val keyword: String,
        val value: String,
)
