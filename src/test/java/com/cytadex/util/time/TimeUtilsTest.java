package com.cytadex.util.time;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class TimeUtilsTest {

    @Test
    public void minutesAreCutTowardZero() {
        assertEquals(1, TimeUtils.minutesBetween(0, 119_000));
        assertEquals(0, TimeUtils.minutesBetween(0, 59_999));
        assertEquals(-1, TimeUtils.minutesBetween(90_000, 0));
    }

    @Test
    public void daysFollowTheCalendar() {
        long now = System.currentTimeMillis();
        assertTrue(TimeUtils.isToday(now));
        assertFalse(TimeUtils.isSameDay(now, now + 24 * 60 * 60 * 1000L));
    }
}
