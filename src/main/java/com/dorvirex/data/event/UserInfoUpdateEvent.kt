package com.dorvirex.data.event

/**
 * 用户信息更新
 */
class UserInfoUpdateEvent
