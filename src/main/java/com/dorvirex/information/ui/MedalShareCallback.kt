package com.dorvirex.information.ui

/**
 * A single shared (String) -> Unit callback that ignores the string it receives and does nothing.
 */
internal object MedalShareCallback : (String) -> Unit {
    override fun invoke(it: String) = Unit
}
