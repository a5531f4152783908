/*
 * Condition that holds while the current wall-clock time lies inside a fixed window of epoch
 * milliseconds, and rules an item out once the window has ended. Each call reads
 * System.currentTimeMillis again, so the same instance gives different answers as time passes.
 * WRITER stores start then end as two longs under version 0. CODEC accepts only version 0 and
 * reads the two longs back in that order.
 */
package com.cytadex.gcm.condition;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.io.IOException;

import app.serialization.ParcelCodecReader;
import app.serialization.ParcelCodecWriter;
import app.serialization.DataReader;
import app.serialization.DataWriter;
import app.serialization.VersionedReader;
import app.serialization.VersionedWriter;

/**
 * A time period gcm condition for message bar messages.
 */
public class GcmTimePeriodCondition implements GcmCondition {
    /**
     * Compared directly with System.currentTimeMillis. If startTime is greater than endTime,
     * matches can never return true.
     */
    public final long startTime;
    public final long endTime;

    public GcmTimePeriodCondition(long startTime, long endTime) {
        this.startTime = startTime;
        this.endTime = endTime;
    }

    @Override
    public boolean excludes(@NonNull Context context) {
        // Only the end bound matters here: with start 1000 and end 2000, a time of 500 neither
        // matches nor excludes, while 2001 excludes.
        return System.currentTimeMillis() > endTime;
    }

    @Override
    public boolean matches(@NonNull Context context) {
        long now = System.currentTimeMillis();
        // Both ends are inclusive, so with that window a time of exactly 1000 or 2000 gives true.
        return (startTime <= now) && (now <= endTime);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelCodecWriter.writeToParcel(dest, this, WRITER);
    }

    public static final TimePeriodConditionWriter WRITER = new TimePeriodConditionWriter();

    public static final TimePeriodConditionCodec CODEC = new TimePeriodConditionCodec();

    public static final Parcelable.Creator<GcmTimePeriodCondition> CREATOR = new Parcelable.Creator<GcmTimePeriodCondition>() {
        @Override
        public GcmTimePeriodCondition createFromParcel(Parcel in) {
            return ParcelCodecReader.readFromParcel(in, CODEC);
        }

        @Override
        public GcmTimePeriodCondition[] newArray(int size) {
            return new GcmTimePeriodCondition[size];
        }
    };

    static class TimePeriodConditionWriter extends VersionedWriter<GcmTimePeriodCondition> {

        public TimePeriodConditionWriter() {
            super(0);
        }

        @Override
        public void writeBody(GcmTimePeriodCondition gcmCondition, DataWriter out) throws IOException {
            // Start must be written before end, because readBody reads the two longs in that
            // order.
            out.writeLong(gcmCondition.startTime);
            out.writeLong(gcmCondition.endTime);
        }
    }

    static class TimePeriodConditionCodec extends VersionedReader<GcmTimePeriodCondition> {

        public TimePeriodConditionCodec() {
            super(GcmTimePeriodCondition.class);
        }

        @Override
        public boolean isSupportedVersion(int version) {
            return version == 0;
        }

        @NonNull
        @Override
        public GcmTimePeriodCondition readBody(DataReader in, int version) throws IOException {
            long startTime = in.readLong();
            long endTime = in.readLong();
            return new GcmTimePeriodCondition(startTime, endTime);
        }
    }
}
