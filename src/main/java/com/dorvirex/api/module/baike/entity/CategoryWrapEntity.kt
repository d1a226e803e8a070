/*
 * Mirrors a category, but wraps each entry name with an isContent flag.
 */
package com.dorvirex.api.module.baike.entity

data class CategoryWrapEntity(
    val name: String,
    val count : Int,
    val entries: List<CategoryEntityWrapEntity>
)
