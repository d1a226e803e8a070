package com.lib.base.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assume.assumeTrue;

import java.util.Calendar;

import org.junit.Test;

/** How list rows tell when something was posted (timestamps in seconds). */
public class DateUtilsTest {

    @Test
    public void relativeTimeNamesRecentMomentsAndDatesOlderOnes() {
        long now = System.currentTimeMillis() / 1000;
        assertEquals("刚刚", DateUtils.formatRelative(now - 10));
        assertEquals("刚刚", DateUtils.formatRelative(now + 600));
        assertEquals("5分钟前", DateUtils.formatRelative(now - 5 * 60 - 10));
        assertEquals("3 小时前", DateUtils.formatRelative(now - 3 * 3600 - 10));

        long dayAndAMinuteAgo = now - 24 * 3600 - 60;
        assertEquals("昨天" + DateUtils.formatTime(dayAndAMinuteAgo), DateUtils.formatRelative(dayAndAMinuteAgo));

        assertEquals("2020-03-05", DateUtils.formatRelative(seconds(2020, Calendar.MARCH, 5, 12, 0)));

        Calendar today = Calendar.getInstance();
        assumeTrue(today.get(Calendar.DAY_OF_YEAR) > 5);
        assertEquals("01-02 08:30", DateUtils.formatRelative(seconds(today.get(Calendar.YEAR), Calendar.JANUARY, 2, 8, 30)));
    }

    private static long seconds(int year, int month, int day, int hour, int minute) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month, day, hour, minute);
        return c.getTimeInMillis() / 1000;
    }
}
