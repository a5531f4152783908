/*
 * Tests TimeUtils: whole-minute differences, calendar days, and the presentation type and traffic
 * flag a Time gets. It also checks how createSchedule turns MVArrival records into a Schedule of
 * Time values carrying ids, real-time data and vehicle details. Further tests cover how those
 * values survive Time.CODER, how patterns resolve through a MetroEntityIndex, and when a time
 * needs the clock rather than a relative reading. Robolectric supplies the application whose
 * strings formatRelative uses.
 */
package com.cytadex.util.time;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.cytadex.commons.geo.LatLonE6;
import com.cytadex.database.DbEntityRef;
import com.cytadex.metroentities.MetroEntityIndex;
import com.cytadex.metroentities.MetroEntityType;
import com.cytadex.network.model.LongServerId;
import com.cytadex.network.model.ServerId;
import com.cytadex.transit.Schedule;
import com.cytadex.transit.TransitPattern;
import com.cytadex.transit.TransitStop;
import com.telmezo.cytadex.protocol.common.MVLatLon;
import com.telmezo.cytadex.protocol.linearrivals.MVArrival;
import com.telmezo.cytadex.protocol.linearrivals.MVArrivalVehicleAttributes;
import com.telmezo.cytadex.protocol.linearrivals.MVCongestionLevel;
import com.telmezo.cytadex.protocol.linearrivals.MVVehicleLocation;
import com.telmezo.cytadex.protocol.linearrivals.MVVehicleLocationSource;
import com.telmezo.cytadex.protocol.linearrivals.MVVehicleStatus;
import com.telmezo.cytadex.protocol.linearrivals.MVArrivalCertainty;
import com.telmezo.cytadex.protocol.linearrivals.MVArrivalStatus2;
import com.telmezo.cytadex.protocol.linearrivals.MVTrafficStatus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import com.cytadex.commons.utils.collections.CollectionHashMap;
import sync.SyncItem;
import app.serialization.StreamDataReader;
import app.serialization.StreamDataWriter;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TimeUtilsTest {

    @Test
    public void minutesAreCutTowardZero() {
        // 119,000 ms is 1.98 minutes and gives 1, and 59,999 ms gives 0. Going backwards, 90,000
        // ms is -1.5 minutes and gives -1, so the cut goes toward zero rather than down.
        assertEquals(1, TimeUtils.minutesBetween(0, 119_000));
        assertEquals(0, TimeUtils.minutesBetween(0, 59_999));
        assertEquals(-1, TimeUtils.minutesBetween(90_000, 0));
    }

    @Test
    public void daysFollowTheCalendar() {
        assertTrue(TimeUtils.isToday(System.currentTimeMillis()));
        Calendar calendar = Calendar.getInstance();
        // 00:10 and 23:50 of the same day count as one day. Adding 20 minutes to 23:50 crosses
        // midnight to 00:10 of the next day, which does not.
        calendar.set(2026, Calendar.DECEMBER, 14, 0, 10);
        long earlyMorning = calendar.getTimeInMillis();
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 50);
        assertTrue(TimeUtils.isSameDay(earlyMorning, calendar.getTimeInMillis()));
        calendar.add(Calendar.MINUTE, 20);
        assertFalse(TimeUtils.isSameDay(earlyMorning, calendar.getTimeInMillis()));
    }

    /**
     * Builds a Time at a static 60,000 and a live 90,000 ms where only the flags under test vary.
     * The last two arguments are always null and false.
     */
    private static Time time(boolean realTime, Time.Status status, long statisticalTime, ArrivalCertainty certainty,
                             boolean realTimeDropped, TrafficStatus traffic) {
        return new Time(60_000, 90_000, realTime, status, statisticalTime, certainty, realTimeDropped, traffic, null, false);
    }

    @Test
    public void timesArePresentedByWhatTheirEstimateRestsOn() {
        // A canceled time gets no type, even with real time and high certainty.
        assertNull(TimeUtils.getPresentationType(time(true, Time.Status.CANCELED, 30_000, ArrivalCertainty.HIGH, true, null)));
        // Real time outranks the dropped flag, and with no certainty the time gets the plain
        // REAL_TIME type.
        assertEquals(TimePresentationType.REAL_TIME, TimeUtils.getPresentationType(time(true, Time.Status.NORMAL, 30_000, null, true, null)));
        assertEquals(TimePresentationType.REAL_TIME_HIGH, TimeUtils.getPresentationType(time(true, Time.Status.NORMAL, -1, ArrivalCertainty.HIGH, false, null)));
        assertEquals(TimePresentationType.REAL_TIME_MEDIUM, TimeUtils.getPresentationType(time(true, Time.Status.NORMAL, -1, ArrivalCertainty.MEDIUM, false, null)));
        assertEquals(TimePresentationType.REAL_TIME_LOW, TimeUtils.getPresentationType(time(true, Time.Status.NORMAL, -1, ArrivalCertainty.LOW, false, null)));
        // Without real time, the dropped flag gives REAL_TIME_DROPPED. With neither, a statistical
        // time of 30,000 gives STATISTICAL, and a Time built from a single value gets no type.
        assertEquals(TimePresentationType.REAL_TIME_DROPPED, TimeUtils.getPresentationType(time(false, Time.Status.NORMAL, 30_000, null, true, null)));
        assertEquals(TimePresentationType.STATISTICAL, TimeUtils.getPresentationType(time(false, Time.Status.NORMAL, 30_000, null, false, null)));
        assertNull(TimeUtils.getPresentationType(new Time(60_000)));

        // Medium and heavy traffic count as a delay; no traffic, or no traffic status at all, does
        // not.
        assertTrue(TimeUtils.hasTrafficDelay(time(true, Time.Status.NORMAL, -1, null, false, TrafficStatus.MEDIUM_TRAFFIC)));
        assertTrue(TimeUtils.hasTrafficDelay(time(true, Time.Status.NORMAL, -1, null, false, TrafficStatus.HEAVY_TRAFFIC)));
        assertFalse(TimeUtils.hasTrafficDelay(time(true, Time.Status.NORMAL, -1, null, false, TrafficStatus.NO_TRAFFIC)));
        assertFalse(TimeUtils.hasTrafficDelay(new Time(60_000)));
    }

    /**
     * The constructor's 7, 3 and 1 come back as the trip id, pattern id and stop index in the
     * tests below.
     */
    private static MVArrival arrival(long staticEtd) {
        return new MVArrival(staticEtd, 7L, 3, 1, 5);
    }

    @Test
    public void serverArrivalsBecomeTheScheduleWithTheirTimesAndRealTimeFlags() {
        // Each primitive value assigned directly is also marked with its IsSet setter, the flag
        // that tells a set value from a default.
        MVArrival live = arrival(600_000);
        live.rtEtdUTC = 660_000;
        live.setRtEtdUTCIsSet(true);
        live.arrivalCertainty = MVArrivalCertainty.MEDIUM;
        live.trafficStatus = MVTrafficStatus.HEAVY_TRAFFIC;
        live.rtDropInMetro = true;
        live.setRtDropInMetroIsSet(true);

        MVArrival dropped = arrival(300_000);
        dropped.statisticalEtdUTC = 320_000;
        dropped.setStatisticalEtdUTCIsSet(true);
        dropped.rtDropInMetro = true;
        dropped.setRtDropInMetroIsSet(true);

        // The canceled arrival sets no certainty or traffic status. The delayed one is not
        // canceled and has neither a live nor a statistical time.
        MVArrival canceled = arrival(900_000);
        canceled.status = MVArrivalStatus2.CANCELLED;

        MVArrival scheduled = arrival(120_000);
        scheduled.status = MVArrivalStatus2.DELAYED;

        Schedule schedule = TimeUtils.createSchedule(Calendar.getInstance(), Arrays.asList(live, dropped, canceled, scheduled),
                false, false, false, -1, MetroEntityIndex.EMPTY, new ServerId(1), new ServerId(2));

        List<Time> times = schedule.times;
        // All four arrivals are kept, the canceled one included, in the order 120,000, 300,000,
        // the live one, then 900,000.
        assertEquals(4, times.size());

        Time first = times.get(0);
        assertEquals(120_000, first.getTimeMillis());
        assertFalse(first.isRealTime());
        assertFalse(first.isCanceled());
        // A statistical time that was never set reads -1.
        assertEquals(-1L, first.statisticalTime);

        Time second = times.get(1);
        assertEquals(300_000, second.getTimeMillis());
        assertFalse(second.isRealTime());
        assertTrue(second.realTimeDropped);
        // The dropped arrival keeps its static 300,000 as its time and its statistical 320,000
        // alongside.
        assertEquals(320_000, second.statisticalTime);

        Time third = times.get(2);
        // The live arrival's time is the live 660,000, and its static 600,000 is kept too.
        // Although the server marked it dropped, realTimeDropped comes out false.
        assertEquals(660_000, third.getTimeMillis());
        assertEquals(600_000, third.getStaticTimeMillis());
        assertTrue(third.isRealTime());
        assertFalse(third.realTimeDropped);
        assertEquals(ArrivalCertainty.MEDIUM, third.certainty);
        assertEquals(TrafficStatus.HEAVY_TRAFFIC, third.trafficStatus);

        Time fourth = times.get(3);
        assertEquals(900_000, fourth.getTimeMillis());
        assertTrue(fourth.isCanceled());
        // Nothing was given, so nothing is kept: no certainty and no traffic status.
        assertNull(fourth.certainty);
        assertNull(fourth.trafficStatus);
    }

    @Test
    public void scheduleTimesKnowTheirLineStopTripAndVehicleAndKeepThemWhenStored() throws IOException {
        MVArrival onPlatform = arrival(600_000);
        onPlatform.platformName = "2B";
        // onPlatform fills every optional field, while bare sets only its static time, flagged as
        // set, so its optional fields read as absent.
        onPlatform.vehicleLocation = new MVVehicleLocation("bus-12", 590_000, new MVLatLon(32_000_000, 34_000_000),
                MVVehicleStatus.TRIP_NOT_STARTED, MVVehicleLocationSource.ESTIMATION_LOW);
        onPlatform.vehicleAttributes = new MVArrivalVehicleAttributes(590_000);
        onPlatform.vehicleAttributes.level = MVCongestionLevel.HIGH;
        MVArrival bare = new MVArrival();
        bare.staticEtdUTC = 700_000;
        bare.setStaticEtdUTCIsSet(true);

        // The stop id 1 and line id 2 passed here come back on each Time as stopId and lineId.
        List<Time> times = TimeUtils.createSchedule(Calendar.getInstance(), Arrays.asList(onPlatform, bare),
                false, false, false, -1, MetroEntityIndex.EMPTY, new ServerId(1), new ServerId(2)).times;

        Time first = times.get(0);
        assertEquals(new LongServerId(7L), first.tripId);
        assertEquals(new ServerId(3), first.patternId);
        assertEquals(1, first.stopIndex);
        assertEquals(new ServerId(1), first.stopId);
        assertEquals(new ServerId(2), first.lineId);
        assertEquals("2B", first.platformName);
        assertEquals(new TimeVehicleLocation("bus-12", new LatLonE6(32_000_000, 34_000_000), 590_000), first.vehicleLocation);
        // Status and source are checked separately from the equality with a location built from an
        // id, a point and a time.
        assertEquals(VehicleStatus.TRIP_NOT_STARTED, first.vehicleLocation.status);
        assertEquals(VehicleLocationSource.ESTIMATION_LOW, first.vehicleLocation.source);
        assertEquals(CongestionLevel.HIGH, first.vehicleAttributes.congestionLevel);
        Time second = times.get(1);
        assertNull(second.tripId);
        assertNull(second.patternId);
        // An absent stop index reads -1, not 0.
        assertEquals(-1, second.stopIndex);
        assertNull(second.platformName);
        assertNull(second.vehicleLocation);
        assertNull(second.vehicleAttributes);

        // Both times are written back to back into one stream and read back in the same order, so
        // each read must take exactly what its write produced.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        StreamDataWriter writer = new StreamDataWriter(bytes);
        Time.CODER.write(first, writer);
        Time.CODER.write(second, writer);
        StreamDataReader reader = new StreamDataReader(new ByteArrayInputStream(bytes.toByteArray()));
        Time storedFirst = Time.CODER.read(reader);
        Time storedSecond = Time.CODER.read(reader);
        assertEquals(new LongServerId(7L), storedFirst.tripId);
        assertEquals(new ServerId(3), storedFirst.patternId);
        assertEquals(1, storedFirst.stopIndex);
        assertEquals(new ServerId(1), storedFirst.stopId);
        assertEquals(new ServerId(2), storedFirst.lineId);
        assertEquals("2B", storedFirst.platformName);
        assertEquals(first.vehicleLocation, storedFirst.vehicleLocation);
        assertEquals(VehicleStatus.TRIP_NOT_STARTED, storedFirst.vehicleLocation.status);
        assertEquals(VehicleLocationSource.ESTIMATION_LOW, storedFirst.vehicleLocation.source);
        assertEquals(CongestionLevel.HIGH, storedFirst.vehicleAttributes.congestionLevel);
        assertNull(storedSecond.tripId);
        assertEquals(-1, storedSecond.stopIndex);
        assertNull(storedSecond.vehicleLocation);
        // The second time keeps its 700,000 and its absent fields after the trip through the
        // coder.
        assertEquals(700_000, storedSecond.getTimeMillis());
    }

    @Test
    public void scheduleTimesFindTheirPatternAmongTheMetroEntities() {
        TransitPattern pattern = new TransitPattern(new ServerId(3), Collections.<DbEntityRef<TransitStop>>emptyList());
        // The index holds only pattern 3, so pattern 9 of the second arrival finds nothing in it.
        CollectionHashMap.HashSetHashMap<MetroEntityType, SyncItem> synced = new CollectionHashMap.HashSetHashMap<>();
        synced.addValue(MetroEntityType.TRANSIT_PATTERN, pattern);
        MVArrival unsynced = new MVArrival(700_000, 8L, 9, 0, 4);
        MVArrival bare = new MVArrival();
        bare.staticEtdUTC = 800_000;
        bare.setStaticEtdUTCIsSet(true);

        List<Time> times = TimeUtils.createSchedule(Calendar.getInstance(), Arrays.asList(arrival(600_000), unsynced, bare),
                false, false, false, -1, new MetroEntityIndex(synced), new ServerId(1), new ServerId(2)).times;

        // The resolved ref holds the same pattern instance, and a copy made with
        // withVehicleLocation keeps it.
        assertSame(pattern, times.get(0).patternRef.get());
        assertSame(pattern, times.get(0).withVehicleLocation(null).patternRef.get());
        // For pattern 9 the ref keeps the id but holds no entity. An arrival with no pattern id
        // gets no ref at all.
        assertEquals(new ServerId(9), times.get(1).patternRef.getServerId());
        assertNull(times.get(1).patternRef.get());
        assertNull(times.get(2).patternRef);
    }

    @Test
    public void nearTimesReadRelativeAndTimesAnHourAwayNeedTheClock() {
        long now = System.currentTimeMillis();
        // Within an hour either way, 59 minutes ahead or 30 minutes back, a relative reading is
        // enough. 61 minutes ahead or 2 hours back needs the clock.
        assertFalse(TimeUtils.isDateTimeNeeded(now + 59 * 60_000L));
        assertFalse(TimeUtils.isDateTimeNeeded(now - 30 * 60_000L));
        assertTrue(TimeUtils.isDateTimeNeeded(now + 61 * 60_000L));
        assertTrue(TimeUtils.isDateTimeNeeded(now - 2 * 60 * 60_000L));
        // The extra half minute keeps the expected 5 steady while milliseconds pass between
        // reading now and formatting. The future reads "In 5 min." and the past reads "5 min.
        // ago".
        assertEquals("In 5 min.", TimeUtils.formatRelative(RuntimeEnvironment.getApplication(), now + 5 * 60_000L + 30_000L));
        assertEquals("5 min. ago", TimeUtils.formatRelative(RuntimeEnvironment.getApplication(), now - 5 * 60_000L - 30_000L));
    }
}
