/*
 * Formats today's date as Chinese month-day and weekday text, and gives the epoch millis of
 * today's midnight. Each call reads a fresh Calendar.getInstance(), so results follow the device
 * clock and default time zone.
 */
package com.dorvirex.data.util

import java.util.Calendar

object DateHelper {
    /**
     * 获取月、日
     */
    fun getMonthDay(): String {
        val c = Calendar.getInstance()
        // Calendar.MONTH is zero-based, so March gives 2 + 1 = 3 and March 5 reads "3月5日".
        val month = c[Calendar.MONTH] + 1
        val day = c[Calendar.DAY_OF_MONTH]
        val sb = StringBuilder().apply {
            append(month)
            append("月")
            append(day)
            append("日")
        }
        return sb.toString()
    }

    /**
     * 获取星期
     */
    fun getWeekDay(): String {
        // DAY_OF_WEEK is one of the seven constants below, so the empty-string branch only
        // completes the when.
        val week = when (Calendar.getInstance().get(Calendar.DAY_OF_WEEK)) {
            Calendar.SUNDAY -> "星期日"
            Calendar.MONDAY -> "星期一"
            Calendar.TUESDAY -> "星期二"
            Calendar.WEDNESDAY -> "星期三"
            Calendar.THURSDAY -> "星期四"
            Calendar.FRIDAY -> "星期五"
            Calendar.SATURDAY -> "星期六"
            else -> ""
        }
        return week
    }

    /**
     * 获取当天零点cal
     */
    fun getTodayStartMillis(): Long {
        val calendar = Calendar.getInstance()
        // Calls set(year, month, date, hourOfDay, minute, second) to move to 00:00:00 in the
        // default time zone, then clears the milliseconds.
        calendar[calendar[Calendar.YEAR], calendar[Calendar.MONTH], calendar[Calendar.DAY_OF_MONTH], 0, 0] = 0
        calendar[Calendar.MILLISECOND] = 0
        return calendar.timeInMillis
    }
}
