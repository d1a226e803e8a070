/*
 * Immutable value holder pairing a pop_ups flag with two integer levels.
 */
package com.dorvirex.api.module.user.entity

data class HomePopEntity(
        val author_level: Int,
        val pop_ups: Boolean,
        val user_level: Int

)
