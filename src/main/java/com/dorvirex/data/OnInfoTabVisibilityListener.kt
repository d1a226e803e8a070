package com.dorvirex.data

/**
 * A page inside the information tab that wants to know when the tab is shown or hidden.
 */
interface OnInfoTabVisibilityListener {
    fun onStateChanged(isVisible: Boolean)
}
