package com.dorvirex.data.event

/**
 * 已解绑微信
 */
class UnbindWxEvent
