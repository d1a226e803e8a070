/*
 * Each overload turns its input into text and goes through formatNumberString, which parses it as
 * a BigDecimal.
 */
package com.lib.base.util

import java.math.BigDecimal

/**
 * 数字显示: plain decimal text without exponent and without trailing zeros (2.50 -> "2.5",
 * 3.0 -> "3").
 */
object NumberFormatUtils {
    @JvmStatic
    fun format(number: Number?): String = formatNumberString(number?.toString())

    @JvmStatic
    fun formatNumber(number: String?): String = formatNumberString(number)

    @JvmStatic
    fun formatNumber(number: Double): String = format(number)

    @JvmStatic
    fun formatAmount(number: Double): String = format(number)

    @JvmStatic
    fun formatFloat(number: Float): String = format(number)

    @JvmStatic
    fun formatNumberString(number: String?): String {
        // Null, empty or blank input gives "0".
        if (number.isNullOrBlank()) return "0"
        return try {
            val value = BigDecimal(number.trim())
            // Zero is handled on its own, so "0.000" and "-0" both give "0".
            if (value.signum() == 0) "0" else value.stripTrailingZeros().toPlainString()
        } catch (e: NumberFormatException) {
            // Text that is not a number, such as "abc", is returned as given, untrimmed.
            number
        }
    }
}
