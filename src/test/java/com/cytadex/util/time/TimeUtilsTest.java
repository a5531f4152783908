package com.cytadex.util.time;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.Calendar;

public class TimeUtilsTest {

    @Test
    public void minutesAreCutTowardZero() {
        assertEquals(1, TimeUtils.minutesBetween(0, 119_000));
        assertEquals(0, TimeUtils.minutesBetween(0, 59_999));
        assertEquals(-1, TimeUtils.minutesBetween(90_000, 0));
    }

    @Test
    public void daysFollowTheCalendar() {
        assertTrue(TimeUtils.isToday(System.currentTimeMillis()));
        Calendar calendar = Calendar.getInstance();
        calendar.set(2026, Calendar.DECEMBER, 14, 0, 10);
        long earlyMorning = calendar.getTimeInMillis();
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 50);
        assertTrue(TimeUtils.isSameDay(earlyMorning, calendar.getTimeInMillis()));
        calendar.add(Calendar.MINUTE, 20);
        assertFalse(TimeUtils.isSameDay(earlyMorning, calendar.getTimeInMillis()));
    }
}
