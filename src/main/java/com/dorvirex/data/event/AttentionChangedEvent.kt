package com.dorvirex.data.event

/**
 * 关注列表变化
 */
class AttentionChangedEvent
