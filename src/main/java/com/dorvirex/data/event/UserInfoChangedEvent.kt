package com.dorvirex.data.event

/**
 * 用户信息变化
 */
class UserInfoChangedEvent
