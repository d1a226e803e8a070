package com.dorvirex.data.event

/**
 * 关注状态变化
 */
class AttentionChangeEvent
