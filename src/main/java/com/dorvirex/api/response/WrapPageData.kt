package com.dorvirex.api.response

/**
 * 分页信息
 */
data class WrapPageData<Page>(
    val count: Int,
    var list: List<Page>,
    val num: Int,
    val page: Int
)
