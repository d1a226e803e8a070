package com.dorvirex.data.event

/**
 * 已解绑微信（会话随之结束）：登录状态变化的同一事件
 */
typealias UnbindWxEvent = LoginStatusEvent
