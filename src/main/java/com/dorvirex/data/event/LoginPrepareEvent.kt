package com.dorvirex.data.event

/**
 * 准备登录（登录页勾选协议即同意当前协议版本）：第三方SDK初始化的同一事件
 */
typealias LoginPrepareEvent = SdkInitEvent
