/*
 * Immutable pair of content text and problem_id; equality compares both strings.
 */
package com.dorvirex.data.cache.entity

data class EditAnswerCacheEntity(
    val content: String,
    val problem_id: String
)
