/*
 * Data holder pairing an avatar string with a user name.
 */
package com.dorvirex.api.module.my.entity

data class BTCGuessingShareEntity(
    val avatar: String,
    val user_name: String
)
