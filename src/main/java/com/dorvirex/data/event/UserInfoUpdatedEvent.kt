package com.dorvirex.data.event

/**
 * 用户信息已刷新
 */
class UserInfoUpdatedEvent
