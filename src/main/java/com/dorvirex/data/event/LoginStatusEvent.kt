package com.dorvirex.data.event

/**
 * 登录状态变化
 */
class LoginStatusEvent
