package com.dorvirex.data.event

/**
 * 搜索结果页切换到第 position 个分类：与 SearchChangeFragmentEvent 同一事件
 */
typealias ChangeFragmentEvent = SearchChangeFragmentEvent
