package com.dorvirex.data.event

/**
 * 用户信息更新：用户信息已修改的同一事件
 */
typealias UserInfoUpdateEvent = UserInfoModifyEvent
