/*
 * Models one page of categories, each with a name, count and entry names.
 */
package com.dorvirex.api.module.baike.entity

data class CategoryResponse(
    val `data`: List<CategoryEntity>,
    val page: Int,
    val size: Int,
    val pages: Int
) {
    data class CategoryEntity(
        val name: String,
        val count: Int,
        val entries: List<String>
    )
}
