/*
 * Data holder pairing a title string with its content string.
 */
package com.dorvirex.api.module.my.entity

data class BTCGuessingTextEntity(
    val title: String,
    val content: String
)
