package com.dorvirex.data.event

/**
 * 关注列表变化（已存的关注数随之变化）：用户信息已修改的同一事件
 */
typealias AttentionChangedEvent = UserInfoModifyEvent
