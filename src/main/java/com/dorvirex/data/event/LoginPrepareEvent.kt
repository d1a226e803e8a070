package com.dorvirex.data.event

/**
 * 准备登录
 */
class LoginPrepareEvent
