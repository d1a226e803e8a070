/*
 * Immutable holders for an arithmetic summary: top-level integer counters, an open status and a
 * list of gift selections, with one nested Item for each entry in list.
 */
package com.dorvirex.api.module.my.entity

data class MyCalculateEntity(
        val receive_arithmetic: Int,
        val arithmetic_force: Int,
        val gift_arithmetic: Int,
        val can_gift_arithmetic: Int,
        val gift_arithmetic_select: List<String>,
        val arithmetic_open_status: Int,
        val arithmetic_force_t: Int,
        val list: List<Item>,
) {
    /**
     * Each Item records one entry's app name, arithmetic force, value, description, explanation
     * and creation time.
     */
    data class Item(
            val app_name: String,
            val arithmetic_force: Int,
            val created_time: String,
            val description: String,
            val value: Int,
            val explain:String
    )
}
