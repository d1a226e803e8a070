package com.dorvirex.data.event

/**
 * 收藏状态变化（已存的收藏数随之变化）：用户信息已修改的同一事件
 */
typealias CollectionChangedEvent = UserInfoModifyEvent
