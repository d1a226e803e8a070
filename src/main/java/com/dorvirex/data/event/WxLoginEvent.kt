package com.dorvirex.data.event

/**
 * 微信登录
 */
class WxLoginEvent
