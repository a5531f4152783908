/*
 * Tests Schedule: its constructor puts the given times in order, getNextTime finds the first time
 * not yet passed at a given moment, and the static merge and intersect combine several schedules
 * into one.
 */
package com.cytadex.transit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.cytadex.util.time.Time;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;

public class ScheduleTest {

    @Test
    public void timesAreKeptInOrderAndLookedUpFromAMoment() {
        // The times are given as 300, 100, then 150 with a live 200, and are kept as 100, 150/200,
        // 300.
        Schedule schedule = new Schedule(Arrays.asList(new Time(300), new Time(100), new Time(150, 200)));
        assertEquals(Arrays.asList(new Time(100), new Time(150, 200), new Time(300)), schedule.times);
        // A real-time estimate counts at its live time.
        assertEquals(new Time(150, 200), schedule.getNextTime(101));
        // At 201 the live 200 has passed, so the next time is 300. At 301 nothing is left and null
        // comes back.
        assertEquals(new Time(300), schedule.getNextTime(201));
        assertNull(schedule.getNextTime(301));
    }

    @Test
    public void schedulesMergeAndIntersect() {
        Schedule a = new Schedule(Arrays.asList(new Time(100), new Time(200)));
        Schedule b = new Schedule(Arrays.asList(new Time(200), new Time(300)));
        // Merge gives the union with the shared 200 only once. Intersect keeps only the 200 that
        // both schedules hold.
        assertEquals(Arrays.asList(new Time(100), new Time(200), new Time(300)), Schedule.merge(Arrays.asList(a, b)).times);
        assertEquals(Collections.singletonList(new Time(200)), Schedule.intersect(Arrays.asList(a, b)).times);
    }
}
