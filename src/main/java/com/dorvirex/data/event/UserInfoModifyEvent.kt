package com.dorvirex.data.event

/**
 * 用户信息已修改
 */
class UserInfoModifyEvent
