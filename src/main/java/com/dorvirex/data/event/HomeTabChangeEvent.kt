package com.dorvirex.data.event

/**
 * 首页底部tab切换，position 为 tab 下标
 */
class HomeTabChangeEvent(private val position: Int) {
    fun getPosition(): Int = position
}
