package com.dorvirex.data.event

/**
 * 已退出登录：登录状态变化的同一事件
 */
typealias LogoutEvent = LoginStatusEvent
