package com.dorvirex.data.event

/**
 * 搜索结果页切换到第 position 个分类
 */
class ChangeFragmentEvent(val position: Int)
