package com.dorvirex.data.event

/**
 * 已退出登录
 */
class LogoutEvent
