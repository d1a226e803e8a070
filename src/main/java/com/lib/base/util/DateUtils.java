/*
 * Turns Unix timestamps given in seconds into display strings and calendar checks. Every method
 * that takes a timestamp scales it by 1000 through toMillis, except formatFullDateTime and the
 * private isInDayOffset, which take milliseconds. Calendar and SimpleDateFormat use the default
 * time zone, and each call builds its own formatter or calendar, so calls share no state.
 * formatRelative picks a tier by elapsed seconds and, for older times, hands off to isYesterday,
 * isSameYear and the formatting methods, each of which does its own seconds-to-millis conversion.
 * formatShortDate and formatChineseDate compare years against the year text from getToday.
 */
package com.lib.base.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期处理工具类
 */
public class DateUtils {
    /**
     * 格式化现在到现在的相对时间
     *
     * @param timestamp 时间戳，秒
     * @return 返回刚刚，几分钟前，几小时前，昨天，或者日期这样的时间格式
     */
    public static String formatRelative(long timestamp) {
        // Converts to milliseconds and back, leaving timestamp in seconds, the unit that
        // isYesterday, formatTime and the other helpers below expect.
        timestamp = toMillis(timestamp) / 1000;
        // Elapsed seconds since timestamp; a future timestamp gives a negative value, which lands
        // in the first tier.
        long deltaSeconds = (System.currentTimeMillis() / 1000) - timestamp;
        if (deltaSeconds < 1 * 60) {
            return "刚刚";
        } else if (deltaSeconds < 60 * 60) {
            // Integer division truncates, so 150 seconds gives 2 minutes.
            return deltaSeconds / 60 + "分钟前";
        } else if (deltaSeconds < 24 * 60 * 60) {
            // For example, 7200 seconds gives 2. This tier runs up to 86400 seconds, so a time on
            // the previous calendar day that is less than 24 hours old is shown in hours, not as
            // yesterday.
            return deltaSeconds / (60 * 60) + " 小时前";
        } else if (isYesterday(timestamp)) {
            return "昨天" + formatTime(timestamp);
        } else if (isSameYear(timestamp)) {
            return formatMonthDayTime(timestamp);
        } else {
            return formatDate(timestamp);
        }
    }

    /**
     * Day of month, 1 to 31, in the default time zone, returned as a decimal string.
     */
    public static String getDayOfMonth(long timestamp) {
        timestamp = toMillis(timestamp);
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date(timestamp));
        return cal.get(Calendar.DAY_OF_MONTH) + "";
    }

    public static String formatYearMonth(long timestamp) {
        final long time = toMillis(timestamp);
        Date date = new Date(time);
        SimpleDateFormat sfd = new SimpleDateFormat("yyyy.MM", Locale.CANADA);
        return sfd.format(date.getTime());
    }

    /**
     * Current date as yyyy-MM-dd; formatShortDate and formatChineseDate read the year from the
     * first dash-separated field.
     */
    public static String getToday() {
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd", Locale.CANADA);
        return sf.format(new Date());
    }

    public static String formatShortDate(long timestamp) {
        final long time = toMillis(timestamp);
        Date date = new Date(time);
        SimpleDateFormat sfd = new SimpleDateFormat("yyyy-MM-dd", Locale.CANADA);
        String dateFormat = sfd.format(date.getTime());
        // The pattern always yields three fields: year, month and day.
        String[] split = dateFormat.split("-");
        boolean isSameYear = split[0].equals(getToday().split("-")[0]);
        if (isSameYear) {
            // When the year matches today's, the year is dropped, giving MM-dd; otherwise the full
            // yyyy-MM-dd is kept.
            dateFormat = split[1] + "-" + split[2];
        }
        return dateFormat;
    }

    public static String getTodayDotted() {
        SimpleDateFormat sf = new SimpleDateFormat("yyyy.MM.dd", Locale.CANADA);
        return sf.format(new Date());
    }

    /**
     * Unlike its neighbours, this takes milliseconds directly, without toMillis.
     */
    public static String formatFullDateTime(long time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.CANADA);
        return sdf.format(new Date(time));
    }

    public static String formatChineseDate(long timestamp) {
        final long time = toMillis(timestamp);
        Date date = new Date(time);
        SimpleDateFormat sfd = new SimpleDateFormat("yyyy-MM-dd", Locale.CANADA);
        // The first dash becomes 年, the second becomes 月, and 日 is appended, so the year is the
        // text before 年.
        String dateFormat = sfd.format(date.getTime()).replaceFirst("-", "年").replaceFirst("-", "月") + "日";
        String[] split = dateFormat.split("年");
        boolean isSameYear = split[0].equals(getToday().split("-")[0]);
        if (isSameYear) {
            // When the year matches today's, only the MM月dd日 part is kept.
            dateFormat = split[1];
        }
        return dateFormat;
    }

    public static String formatTime(long timestamp) {
        final long time = toMillis(timestamp);
        Date date = new Date(time);
        SimpleDateFormat sfd = new SimpleDateFormat("HH:mm", Locale.CANADA);
        return sfd.format(date.getTime());
    }

    public static String formatTimeWithSeconds(long timestamp) {
        final long time = toMillis(timestamp);
        Date date = new Date(time);
        SimpleDateFormat sfd = new SimpleDateFormat("HH:mm:ss", Locale.CANADA);
        return sfd.format(date.getTime());
    }

    public static String formatMonthOffset(long timestamp, int offset) {
        timestamp = toMillis(timestamp);
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(timestamp);
        // Calendar.add rolls over into the next year, so an offset of +1 from month 12 gives 01月;
        // negative offsets go back.
        cal.add(Calendar.MONTH, offset);
        SimpleDateFormat sfd = new SimpleDateFormat("MM月", Locale.CANADA);
        return sfd.format(cal.getTime());
    }

    public static String formatChineseMonthDay(long timestamp) {
        final long time = toMillis(timestamp);
        Date date = new Date(time);
        SimpleDateFormat sfd = new SimpleDateFormat("MM月dd日", Locale.CANADA);
        return sfd.format(date.getTime());
    }

    public static String formatMonthDayTime(long timestamp) {
        final long time = toMillis(timestamp);
        Date date = new Date(time);
        SimpleDateFormat sfd = new SimpleDateFormat("MM-dd HH:mm", Locale.CANADA);
        return sfd.format(date.getTime());
    }

    public static String getWeekdayName(long timestamp) {
        timestamp = toMillis(timestamp);
        Date d = new Date(timestamp);
        Calendar cal = Calendar.getInstance();
        cal.setTime(d);
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday. The checks are independent, but
        // only one can match, so the result is a single name.
        int dayForWeek = cal.get(Calendar.DAY_OF_WEEK);
        String weekDay = "";
        if (dayForWeek == 1) {
            weekDay += "星期日";
        }
        if (dayForWeek == 2) {
            weekDay += "星期一";
        }
        if (dayForWeek == 3) {
            weekDay += "星期二";
        }
        if (dayForWeek == 4) {
            weekDay += "星期三";
        }
        if (dayForWeek == 5) {
            weekDay += "星期四";
        }
        if (dayForWeek == 6) {
            weekDay += "星期五";
        }
        if (dayForWeek == 7) {
            weekDay += "星期六";
        }
        return weekDay;
    }

    public static String getWeekdayShort(long timestamp) {
        timestamp = toMillis(timestamp);
        Date date = new Date(timestamp);
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        // Uses the same mapping as getWeekdayName, from 1 for Sunday to 7 for Saturday, with the
        // short names.
        int dayForWeek = cal.get(Calendar.DAY_OF_WEEK);
        String weekDay = "";
        if (dayForWeek == 1) {
            weekDay += "周日";
        }
        if (dayForWeek == 2) {
            weekDay += "周一";
        }
        if (dayForWeek == 3) {
            weekDay += "周二";
        }
        if (dayForWeek == 4) {
            weekDay += "周三";
        }
        if (dayForWeek == 5) {
            weekDay += "周四";
        }
        if (dayForWeek == 6) {
            weekDay += "周五";
        }
        if (dayForWeek == 7) {
            weekDay += "周六";
        }
        return weekDay;
    }

    public static String formatYearMonthSlash(long timestamp) {
        final long time = toMillis(timestamp);
        Date date = new Date(time);
        SimpleDateFormat sfd = new SimpleDateFormat("yyyy/MM", Locale.CANADA);
        return sfd.format(date.getTime());
    }

    public static boolean isSameYear(long timestamp) {
        timestamp = toMillis(timestamp);
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date(timestamp));
        int year = cal.get(Calendar.YEAR);
        // Reuses the same Calendar for the current time after the timestamp's year has been read.
        cal.setTime(new Date(System.currentTimeMillis()));
        int curYear = cal.get(Calendar.YEAR);
        return year == curYear;
    }

    public static boolean isToday(long timestamp) {
        timestamp = toMillis(timestamp);
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date(timestamp));
        Calendar calNow = Calendar.getInstance();
        calNow.setTime(new Date(System.currentTimeMillis()));
        // All three fields must match, so the same day number in another month or year is not
        // today.
        return cal.get(Calendar.YEAR) == calNow.get(Calendar.YEAR)
                && cal.get(Calendar.MONTH) == calNow.get(Calendar.MONTH)
                && cal.get(Calendar.DAY_OF_MONTH) == calNow.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Takes milliseconds. True when the calendar day of timestamp, moved forward by the given
     * number of days, is today in the default time zone.
     */
    private static boolean isInDayOffset(long timestamp, int days) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date(timestamp));
        // Adding by DAY_OF_YEAR carries into the next year, so the last day of a year plus one day
        // matches the first day of the following year. Comparing YEAR as well stops equal day
        // numbers from other years from matching.
        cal.add(Calendar.DAY_OF_YEAR, days);
        Calendar calNow = Calendar.getInstance();
        calNow.setTime(new Date(System.currentTimeMillis()));
        return cal.get(Calendar.YEAR) == calNow.get(Calendar.YEAR)
                && cal.get(Calendar.DAY_OF_YEAR) == calNow.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * 是否是昨天
     *
     * @param timestamp 时间戳，秒
     */
    public static boolean isYesterday(long timestamp) {
        timestamp = toMillis(timestamp);
        // If moving the timestamp's day forward by one lands on today, the timestamp was
        // yesterday.
        return isInDayOffset(timestamp, 1);
    }

    public static String formatDateTimeMinutes(long timestamp) {
        final long time = toMillis(timestamp);
        Date date = new Date(time);
        SimpleDateFormat sfd = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CANADA);
        return sfd.format(date.getTime());
    }

    public static String formatDate(long timestamp) {
        final long time = toMillis(timestamp);
        Date date = new Date(time);
        SimpleDateFormat sfd = new SimpleDateFormat("yyyy-MM-dd", Locale.CANADA);
        return sfd.format(date.getTime());
    }

    private static long toMillis(long timestamp) {
        // Converts seconds to milliseconds by multiplying by 1000.
        return timestamp * 1000;
    }
}
