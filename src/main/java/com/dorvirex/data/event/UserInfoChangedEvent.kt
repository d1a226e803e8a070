package com.dorvirex.data.event

/**
 * 用户信息变化：用户信息已修改的同一事件
 */
typealias UserInfoChangedEvent = UserInfoModifyEvent
