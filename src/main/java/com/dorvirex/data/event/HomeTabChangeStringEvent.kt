/*
 * Event carrying a tab string; the JvmName keeps getTab() from clashing.
 */
package com.dorvirex.data.event

/**
 * tab切换
 */
data class HomeTabChangeStringEvent(@get:JvmName("tab") val tab: String) {
    fun getTab(): String = tab
}
