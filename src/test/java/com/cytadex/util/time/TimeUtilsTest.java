package com.cytadex.util.time;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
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

    private static Time time(boolean realTime, Time.Status status, long statisticalTime, ArrivalCertainty certainty,
                             boolean realTimeDropped, TrafficStatus traffic) {
        return new Time(60_000, 90_000, realTime, status, statisticalTime, certainty, realTimeDropped, traffic, null, false);
    }

    @Test
    public void timesArePresentedByWhatTheirEstimateRestsOn() {
        assertNull(TimeUtils.getPresentationType(time(true, Time.Status.CANCELED, 30_000, ArrivalCertainty.HIGH, true, null)));
        assertEquals(TimePresentationType.REAL_TIME, TimeUtils.getPresentationType(time(true, Time.Status.NORMAL, 30_000, null, true, null)));
        assertEquals(TimePresentationType.REAL_TIME_HIGH, TimeUtils.getPresentationType(time(true, Time.Status.NORMAL, -1, ArrivalCertainty.HIGH, false, null)));
        assertEquals(TimePresentationType.REAL_TIME_MEDIUM, TimeUtils.getPresentationType(time(true, Time.Status.NORMAL, -1, ArrivalCertainty.MEDIUM, false, null)));
        assertEquals(TimePresentationType.REAL_TIME_LOW, TimeUtils.getPresentationType(time(true, Time.Status.NORMAL, -1, ArrivalCertainty.LOW, false, null)));
        assertEquals(TimePresentationType.REAL_TIME_DROPPED, TimeUtils.getPresentationType(time(false, Time.Status.NORMAL, 30_000, null, true, null)));
        assertEquals(TimePresentationType.STATISTICAL, TimeUtils.getPresentationType(time(false, Time.Status.NORMAL, 30_000, null, false, null)));
        assertNull(TimeUtils.getPresentationType(new Time(60_000)));

        assertTrue(TimeUtils.hasTrafficDelay(time(true, Time.Status.NORMAL, -1, null, false, TrafficStatus.MEDIUM_TRAFFIC)));
        assertTrue(TimeUtils.hasTrafficDelay(time(true, Time.Status.NORMAL, -1, null, false, TrafficStatus.HEAVY_TRAFFIC)));
        assertFalse(TimeUtils.hasTrafficDelay(time(true, Time.Status.NORMAL, -1, null, false, TrafficStatus.NO_TRAFFIC)));
        assertFalse(TimeUtils.hasTrafficDelay(new Time(60_000)));
    }
}
