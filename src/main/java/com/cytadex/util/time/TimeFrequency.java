package com.cytadex.util.time;

import androidx.annotation.NonNull;

import java.io.IOException;

import app.serialization.DataReader;
import app.serialization.DataWriter;
import app.serialization.Serializer;
import app.util.Preconditions2;
import app.util.Range;

/**
 * A window of a line's schedule in which vehicles come every so often rather than at set times.
 */
public final class TimeFrequency {

    /** When the window starts and ends, in epoch milliseconds. */
    @NonNull
    public final Range<Long> timeRange;

    /** The shortest and longest gap between vehicles in the window, in seconds. */
    @NonNull
    public final Range<Integer> intervalRange;

    public TimeFrequency(@NonNull Range<Long> timeRange, @NonNull Range<Integer> intervalRange) {
        Preconditions2.checkNotNull(timeRange, "timeRange");
        this.timeRange = timeRange;
        Preconditions2.checkNotNull(intervalRange, "intervalRange");
        this.intervalRange = intervalRange;
    }

    public static final Serializer<TimeFrequency> CODER = new Serializer<TimeFrequency>() {
        @Override
        public void write(@NonNull TimeFrequency frequency, DataWriter writer) throws IOException {
            writer.writeLong(frequency.timeRange.min);
            writer.writeLong(frequency.timeRange.max);
            writer.writeInt(frequency.intervalRange.min);
            writer.writeInt(frequency.intervalRange.max);
        }

        @Override
        public TimeFrequency read(DataReader reader) throws IOException {
            Range<Long> timeRange = new Range<>(reader.readLong(), reader.readLong());
            return new TimeFrequency(timeRange, new Range<>(reader.readInt(), reader.readInt()));
        }
    };
}
