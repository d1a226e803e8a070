package com.dorvirex.data.event

/**
 * 登录成功
 */
class LoginSuccessEvent
