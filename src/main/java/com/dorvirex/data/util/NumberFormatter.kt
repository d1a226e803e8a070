/*
 * Turns numbers into display strings: compact counts with k or w suffixes, comma-grouped integers,
 * and decimals fixed at eight fraction digits. The functions keep no state, and the Long ones give
 * "0" for null.
 */
package com.dorvirex.data.util

import java.math.BigDecimal

object NumberFormatter {
    /** The object itself, for callers that reach it as a singleton's instance. */
    val instance: NumberFormatter get() = this

    /**
     * 带k或w单位的计数
     */
    fun formatCount(number: Long?): String {
        if (number == null) return "0"
        return when {
            number <= 999 -> number.toString()
            // Digits after the first are cut, not rounded: 1234 gives 1234/1000 = 1 and 234/100 =
            // 2, so "1.2k".
            number <= 9999 -> "${number / 1000}.${number % 1000 / 100 % 10}k"
            // Same truncation in units of ten thousand: 12345 gives 1 and 2345/1000 = 2, so
            // "1.2w"; 999999 gives "99.9w".
            number <= 999999 -> "${number / 10000}.${number % 10000 / 1000 % 10}w"
            else -> "100w+"
        }
    }

    /**
     * 格式化带逗号的金额如：44,210
     */
    fun formatThousands(number: Long?): String {
        if (number == null) return "0"
        // 将数字转为字符串
        val numberStr = number.toString()
        // 获取字符串长度
        val length = numberStr.length
        // 如果长度小于等于3,则直接返回原字符串
        if (length <= 3) {
            return numberStr
        }
        // 将字符串转换为字符数组
        val chars = numberStr.toCharArray()
        // 翻转字符数组,方便处理
        chars.reverse()
        // 创建新的字符串构建器
        val result = StringBuilder()
        // 遍历字符数组,每三个字符插入一个逗号
        for (i in 0 until length) {
            result.append(chars[i])
            // 每处理三个字符,插入一个逗号
            if ((i + 1) % 3 == 0 && (i + 1 >= length || chars[i + 1] != '-')) {
                result.append(',')
            }
        }
        // 翻转字符串,恢复原顺序
        val resultStr = result.reverse().toString()
        // 如果结果以逗号开头,则去掉它
        return if (resultStr.startsWith(',')) {
            resultStr.substring(1)
        } else resultStr
    }

    /**
     * 格式化金额，保留8位小数，如：44.21000000
     */
    fun formatDecimal(number: Double): String {
        if (number == 0.0) {
            return "0"
        } else {
            // Going through Double.toString keeps the short decimal form, and toPlainString drops
            // exponent notation, e.g. 1.0E-5 becomes "0.00001".
            val stringFloat = BigDecimal(number.toString()).toPlainString()
            if (stringFloat.contains(".")) {
                val index = stringFloat.indexOf('.')
                val stringFloatFront = stringFloat.substring(0, index)
                val stringFloatAfter = stringFloat.substring(index + 1)
                // 超过9位可能超出Int范围，改用Long判断
                if (stringFloatAfter.length <= 9) {
                    if (stringFloatAfter.toInt() == 0) {
                        return stringFloatFront
                    }
                } else {
                    if (stringFloatAfter.toLong() == 0L) {
                        return stringFloatFront
                    }
                }
                val length4After = stringFloatAfter.length
                // Longer fractions are truncated to eight digits and shorter ones are padded with
                // zeros, e.g. 44.21 gives "44.21000000".
                return if (length4After > 8) {
                    val stringFloatAfter8 = stringFloatAfter.substring(0, 8)
                    "$stringFloatFront.$stringFloatAfter8"
                } else {
                    val zero = StringBuilder()
                    for (i in 0 until 8 - length4After) {
                        zero.append("0")
                    }
                    "$stringFloatFront.$stringFloatAfter${zero}"
                }
            } else return stringFloat

        }
    }
}
