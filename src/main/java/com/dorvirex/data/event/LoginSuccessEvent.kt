package com.dorvirex.data.event

/**
 * 登录成功：登录状态变化的同一事件
 */
typealias LoginSuccessEvent = LoginStatusEvent
