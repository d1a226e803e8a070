/*
 * Fixes the clock at 12:00 on 10 March 2024 and checks what DateUtils.formatRelative returns, in
 * seconds, for moments just before, slightly ahead of, and long before that time. Moments under a
 * minute old and moments in the future read as "just now"; minutes and hours get their own labels;
 * the day before reads as "yesterday" with its clock time; older moments in the same year show
 * month-day and time, and moments from earlier years show the full date only.
 */
package com.lib.base.util;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** How list rows tell when something was posted (timestamps in seconds), seen on a fixed day. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.lib.base.util") // DateUtils then reads the clock the test sets
public class DateUtilsTest {

    @Test
    public void relativeTimeNamesRecentMomentsAndDatesOlderOnes() {
        long now = seconds(2024, Calendar.MARCH, 10, 12, 0);
        // Timestamps are in seconds, so the clock is set to now × 1000 milliseconds.
        SystemClock.setCurrentTimeMillis(now * 1000);
        assertEquals("刚刚", DateUtils.formatRelative(now - 10));
        assertEquals("刚刚", DateUtils.formatRelative(now + 600));
        assertEquals("5分钟前", DateUtils.formatRelative(now - 5 * 60 - 10));
        assertEquals("3 小时前", DateUtils.formatRelative(now - 3 * 3600 - 10));
        // 24 h plus 60 s before 12:00 is 11:59 on the previous day.
        assertEquals("昨天11:59", DateUtils.formatRelative(now - 24 * 3600 - 60));
        assertEquals("01-02 08:30", DateUtils.formatRelative(seconds(2024, Calendar.JANUARY, 2, 8, 30)));
        assertEquals("2020-03-05", DateUtils.formatRelative(seconds(2020, Calendar.MARCH, 5, 12, 0)));
    }

    private static long seconds(int year, int month, int day, int hour, int minute) {
        Calendar c = Calendar.getInstance();
        // clear() zeroes the seconds and milliseconds, so the result is a whole minute in the
        // default time zone.
        c.clear();
        c.set(year, month, day, hour, minute);
        return c.getTimeInMillis() / 1000;
    }
}
