package com.dorvirex.api.module.baike.entity

/**
 * Only qr_code is nullable; every other field, including the similars list, is non-null.
 */
data class BaikeDetailResponse(
    val id: String,
    val name: String,
    val description: String,
    val class_name: String,
    val qr_code: String?, // Using String? because it can be null
    val similars: List<String>
)
