package com.cytadex.transit;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cytadex.util.time.Time;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import app.serialization.DataReader;
import app.serialization.DataWriter;
import app.serialization.Serializer;

/**
 * The departure times of a line at a stop, in time order.
 */
public final class Schedule {

    public static final Schedule EMPTY = new Schedule(Collections.<Time>emptyList(), true);

    /** The times, earliest first. */
    @NonNull
    public final List<Time> times;

    public Schedule(@NonNull List<Time> times) {
        this(times, false);
    }

    /** @param sorted whether the times are already in time order. */
    public Schedule(@NonNull List<Time> times, boolean sorted) {
        if (sorted) {
            this.times = Collections.unmodifiableList(new ArrayList<>(times));
        } else {
            List<Time> copy = new ArrayList<>(times);
            Collections.sort(copy);
            this.times = Collections.unmodifiableList(copy);
        }
    }

    @NonNull
    public static Schedule fromTime(@NonNull Time time) {
        return new Schedule(Collections.singletonList(time), true);
    }

    @NonNull
    public List<Time> getTimes() {
        return times;
    }

    /** Whether any of its times is a real-time one. */
    public boolean hasRealTime() {
        for (Time time : times) {
            if (time.isRealTime()) {
                return true;
            }
        }
        return false;
    }

    public boolean hasArrivals() {
        return !times.isEmpty();
    }

    @Nullable
    public Time getFirstTime() {
        return times.isEmpty() ? null : times.get(0);
    }

    /** The first time at or after the given moment, or null when none is left. */
    @Nullable
    public Time getNextTime(long timeMillis) {
        for (Time time : times) {
            if (time.getTimeMillis() >= timeMillis) {
                return time;
            }
        }
        return null;
    }

    /** The first time at or after the given time, or null when none is left. */
    @Nullable
    public Time getNextTime(@NonNull Time time) {
        return getNextTime(time.getTimeMillis());
    }

    /** All the times of the schedules in one schedule, each time once. */
    @NonNull
    public static Schedule merge(@NonNull Collection<Schedule> schedules) {
        Set<Time> times = new TreeSet<>(new Comparator<Time>() {
            @Override
            public int compare(Time a, Time b) {
                int byTime = a.compareTo(b);
                return byTime != 0 ? byTime : (a.equals(b) ? 0 : Integer.compare(a.hashCode(), b.hashCode()));
            }
        });
        for (Schedule schedule : schedules) {
            times.addAll(schedule.times);
        }
        return new Schedule(new ArrayList<>(times), true);
    }

    /** The times that every schedule holds; empty for no schedules. */
    @NonNull
    public static Schedule intersect(@NonNull List<Schedule> schedules) {
        if (schedules.isEmpty()) {
            return EMPTY;
        }
        Set<Time> common = new LinkedHashSet<>(schedules.get(0).times);
        for (int i = 1; i < schedules.size(); i++) {
            common.retainAll(schedules.get(i).times);
        }
        return new Schedule(new ArrayList<>(common), true);
    }

    /**
     * Orders schedules by their next time from a moment; schedules with no time left come last.
     */
    public static final class ScheduleComparator implements Comparator<Schedule> {

        private final long fromMillis;

        public ScheduleComparator(long fromMillis) {
            this.fromMillis = fromMillis;
        }

        @Override
        public int compare(Schedule a, Schedule b) {
            Time nextA = a.getNextTime(fromMillis);
            Time nextB = b.getNextTime(fromMillis);
            if (nextA == null || nextB == null) {
                return nextA == nextB ? 0 : (nextA == null ? 1 : -1);
            }
            return nextA.compareTo(nextB);
        }
    }

    /** Orders schedules by their next time from now. */
    @NonNull
    public static ScheduleComparator nextArrivalComparator() {
        return new ScheduleComparator(System.currentTimeMillis());
    }

    @NonNull
    public static ScheduleComparator comparator() {
        return nextArrivalComparator();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Schedule && times.equals(((Schedule) o).times);
    }

    @Override
    public int hashCode() {
        return times.hashCode();
    }

    @NonNull
    @Override
    public String toString() {
        return "Schedule" + times;
    }

    /** Writes the times in their order; they are read back as already sorted. */
    public static final Serializer<Schedule> CODER = new Serializer<Schedule>() {
        @Override
        public void write(@NonNull Schedule schedule, DataWriter writer) throws IOException {
            writer.writeCollection(schedule.times, Time.CODER);
        }

        @Override
        public Schedule read(DataReader reader) throws IOException {
            return new Schedule(reader.readList(Time.CODER), true);
        }
    };
}
