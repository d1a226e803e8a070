package com.lib.base.animation

/**
 * Character classes used when counting the length of a nickname: Chinese characters count
 * double.
 */
object CharUtils {
    @JvmStatic
    fun isDoubleWidth(c: Char): Boolean = c.code in 0x4E00..0x9FA5

    @JvmStatic
    fun isWide(c: Char): Boolean = isDoubleWidth(c)

    @JvmStatic
    fun isLetter(c: Char): Boolean = c in 'a'..'z' || c in 'A'..'Z'

    @JvmStatic
    fun isDigit(c: Char): Boolean = c in '0'..'9'
}
