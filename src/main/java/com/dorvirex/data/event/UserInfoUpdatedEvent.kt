package com.dorvirex.data.event

/**
 * 用户信息已刷新：用户信息已修改的同一事件
 */
typealias UserInfoUpdatedEvent = UserInfoModifyEvent
