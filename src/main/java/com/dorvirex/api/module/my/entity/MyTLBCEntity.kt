/*
 * One page of TLBC records, where count, page and num sit beside the list and tlbc_number appears
 * at both levels.
 */
package com.dorvirex.api.module.my.entity

// 我的 - TLBC
data class MyTLBCEntity(
    val count: Int,
    val list: List<Item>,
    val num: Int,
    val page: Int,
    val tlbc_number: Double,
) {
    data class Item(
        val created_time: String,
        val description: String,
        val tlbc_number: Double,
        val value: Int,
    )
}
