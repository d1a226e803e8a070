package com.dorvirex.data.event

/**
 * 收藏状态变化
 */
class CollectionChangedEvent
