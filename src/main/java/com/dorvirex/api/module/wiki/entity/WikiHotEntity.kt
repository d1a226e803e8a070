/*
 * Holds optional lists of hot wiki entries and of class name and id pairs.
 */
package com.dorvirex.api.module.wiki.entity

data class WikiHotEntity(
    val wiki_data: List<WikiEntity>?,
    val class_data: List<ClassData>?
) {
    data class ClassData(
        val class_name: String,
        val class_id: String
    )
}
