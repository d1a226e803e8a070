/*
 * Holds two lists that share one Item shape, each entry carrying both numeric values.
 */
package com.dorvirex.api.module.user.entity

data class RankingEntity(
        val arithmetic_list: List<Item>,
        val tlbc_list: List<Item>
) {
    data class Item(
            val arithmetic_force: Int,
            val user_name: String,
            val ranking: Int,
            val tlbc_count: Double
    )
}
