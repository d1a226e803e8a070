package com.dorvirex.data.event

/**
 * tab切换
 */
data class HomeTabChangeStringEvent(val tab: String)
