package com.cytadex.util.time;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cytadex.database.DbEntityRef;
import com.cytadex.network.model.LongServerId;
import com.cytadex.network.model.ServerId;
import com.cytadex.transit.TransitPattern;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.serialization.DataReader;
import app.serialization.DataWriter;
import app.serialization.ParcelCodecReader;
import app.serialization.ParcelCodecWriter;
import app.serialization.Serializer;

/**
 * A moment of a trip (UTC millis): the scheduled (static) time and, for a real-time estimate,
 * the live time. {@link #getTimeMillis()} is the live time when there is one, else the scheduled
 * time. Times order by that moment. A time of a line's schedule also says, where the server tells, the
 * trip, its pattern and stop index, the line, the stop and the platform, and where its vehicle is and how crowded.
 */
public final class Time implements Parcelable, Comparable<Time> {

    public enum Status {
        NORMAL, CANCELED
    }

    private final long staticTimeMillis;

    private final long realTimeMillis;

    private final boolean realTime;

    @NonNull
    public final Status status;

    /** The time estimated from past trips, or -1 when there is none. */
    public final long statisticalTime;

    /** How sure the live estimate is, or null when not graded. */
    @Nullable
    public final ArrivalCertainty certainty;

    /** Whether live data was expected for this time but is no longer reported. */
    public final boolean realTimeDropped;

    /** The traffic on the way, or null when unknown. */
    @Nullable
    public final TrafficStatus trafficStatus;

    /** The window of the schedule this time belongs to when vehicles come every so often, or null. */
    @Nullable
    public final TimeFrequency frequency;

    /** Whether the time is always shown as a clock time, never as minutes from now. */
    public final boolean forceAbsoluteTime;

    /** The trip the vehicle makes at this time, or null when the server names none. */
    @Nullable
    public final LongServerId tripId;

    /** The pattern of that trip, or null when the server names none. */
    @Nullable
    public final ServerId patternId;

    /**
     * The pattern of {@link #patternId} as a reference, or null when the server names none. It starts unresolved;
     * a schedule built with the metro's entities resolves it (see TimeUtils.createSchedule). Derived from the id, so
     * the parcel and the coder keep just the id.
     */
    @Nullable
    public final DbEntityRef<TransitPattern> patternRef;

    /** The index of the stop on the trip's pattern, or -1 when unknown. */
    public final int stopIndex;

    /** The line the vehicle serves, or null when not known. */
    @Nullable
    public final ServerId lineId;

    /** The stop the time is at, or null when not known. */
    @Nullable
    public final ServerId stopId;

    /** The platform the vehicle leaves from, as the server names it, or null. */
    @Nullable
    public final String platformName;

    /** Where the vehicle was last seen, or null when the server has no location. */
    @Nullable
    public final TimeVehicleLocation vehicleLocation;

    /** What the server reports of the vehicle (how crowded it is), or null. */
    @Nullable
    public final TimeVehicleAttributes vehicleAttributes;

    /** A scheduled time. */
    public Time(long timeMillis) {
        this(timeMillis, timeMillis, false, Status.NORMAL);
    }

    /** A real-time estimate of a scheduled time. */
    public Time(long staticTimeMillis, long realTimeMillis) {
        this(staticTimeMillis, realTimeMillis, true, Status.NORMAL);
    }

    public Time(long staticTimeMillis, long realTimeMillis, boolean realTime, @NonNull Status status) {
        this(staticTimeMillis, realTimeMillis, realTime, status, -1L, null, false, null, null, false);
    }

    public Time(long staticTimeMillis, long realTimeMillis, boolean realTime, @NonNull Status status, long statisticalTime,
                @Nullable ArrivalCertainty certainty, boolean realTimeDropped, @Nullable TrafficStatus trafficStatus,
                @Nullable TimeFrequency frequency, boolean forceAbsoluteTime) {
        this(staticTimeMillis, realTimeMillis, realTime, status, statisticalTime, certainty, realTimeDropped, trafficStatus, frequency,
                forceAbsoluteTime, null, null, -1, null, null, null, null, null);
    }

    public Time(long staticTimeMillis, long realTimeMillis, boolean realTime, @NonNull Status status, long statisticalTime,
                @Nullable ArrivalCertainty certainty, boolean realTimeDropped, @Nullable TrafficStatus trafficStatus,
                @Nullable TimeFrequency frequency, boolean forceAbsoluteTime, @Nullable LongServerId tripId,
                @Nullable ServerId patternId, int stopIndex, @Nullable ServerId lineId, @Nullable ServerId stopId,
                @Nullable String platformName, @Nullable TimeVehicleLocation vehicleLocation,
                @Nullable TimeVehicleAttributes vehicleAttributes) {
        this.staticTimeMillis = staticTimeMillis;
        this.realTimeMillis = realTimeMillis;
        this.realTime = realTime;
        this.status = status;
        this.statisticalTime = statisticalTime;
        this.certainty = certainty;
        this.realTimeDropped = realTimeDropped;
        this.trafficStatus = trafficStatus;
        this.frequency = frequency;
        this.forceAbsoluteTime = forceAbsoluteTime;
        this.tripId = tripId;
        this.patternId = patternId;
        this.patternRef = patternId != null ? new DbEntityRef<>(patternId, null) : null;
        this.stopIndex = stopIndex;
        this.lineId = lineId;
        this.stopId = stopId;
        this.platformName = platformName;
        this.vehicleLocation = vehicleLocation;
        this.vehicleAttributes = vehicleAttributes;
    }

    /** The pattern of the trip, as {@link #patternId}, for the callers that ask for it by its getter. */
    @Nullable
    public ServerId getPatternId() {
        return patternId;
    }

    /** The index of the stop on the trip's pattern, as {@link #stopIndex}, under the name the line screens use. */
    public int getStopSequence() {
        return stopIndex;
    }

    /** The current moment, as a scheduled time. */
    @NonNull
    public static Time now() {
        return new Time(System.currentTimeMillis());
    }

    /** The same time with its vehicle seen at another location (or at none). */
    @NonNull
    public Time withVehicleLocation(@Nullable TimeVehicleLocation location) {
        Time time = new Time(staticTimeMillis, realTimeMillis, realTime, status, statisticalTime, certainty, realTimeDropped, trafficStatus,
                frequency, forceAbsoluteTime, tripId, patternId, stopIndex, lineId, stopId, platformName, location, vehicleAttributes);
        if (patternRef != null && patternRef.isResolved()) {
            time.patternRef.resolveTo(patternRef.get());
        }
        return time;
    }

    public long getTimeMillis() {
        return realTime ? realTimeMillis : staticTimeMillis;
    }

    public long getTime() {
        return getTimeMillis();
    }

    /** The scheduled time, also for a real-time estimate. */
    public long getStaticTimeMillis() {
        return staticTimeMillis;
    }

    public boolean isRealTime() {
        return realTime;
    }

    public boolean isCanceled() {
        return status == Status.CANCELED;
    }

    /** The clock time as HH:mm, of the live estimate when there is one. */
    @NonNull
    public String formatHHmm() {
        return new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date(getTimeMillis()));
    }

    /** Milliseconds from now until the time (of the live estimate when there is one); negative once past. */
    public long timeIntervalToNow() {
        return getTimeMillis() - System.currentTimeMillis();
    }

    @Override
    public int compareTo(@NonNull Time other) {
        return Long.compare(getTimeMillis(), other.getTimeMillis());
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Time)) return false;
        Time other = (Time) o;
        return staticTimeMillis == other.staticTimeMillis && realTimeMillis == other.realTimeMillis
                && realTime == other.realTime && status == other.status;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(getTimeMillis()) * 31 + (realTime ? 1 : 0);
    }

    @NonNull
    @Override
    public String toString() {
        return "Time[" + getTimeMillis() + (realTime ? ", real-time" : "") + (isCanceled() ? ", canceled]" : "]");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(staticTimeMillis);
        dest.writeLong(realTimeMillis);
        dest.writeInt(realTime ? 1 : 0);
        dest.writeString(status.name());
        dest.writeLong(statisticalTime);
        dest.writeString(certainty != null ? certainty.name() : null);
        dest.writeInt(realTimeDropped ? 1 : 0);
        dest.writeString(trafficStatus != null ? trafficStatus.name() : null);
        ParcelCodecWriter.write(dest, frequency, TimeFrequency.CODER);
        dest.writeInt(forceAbsoluteTime ? 1 : 0);
        dest.writeLong(tripId != null ? tripId.id : Long.MIN_VALUE);
        dest.writeInt(patternId != null ? patternId.id : Integer.MIN_VALUE);
        dest.writeInt(stopIndex);
        dest.writeInt(lineId != null ? lineId.id : Integer.MIN_VALUE);
        dest.writeInt(stopId != null ? stopId.id : Integer.MIN_VALUE);
        dest.writeString(platformName);
        ParcelCodecWriter.write(dest, vehicleLocation, TimeVehicleLocation.CODER);
        ParcelCodecWriter.write(dest, vehicleAttributes, TimeVehicleAttributes.CODER);
    }

    @Nullable
    private static ServerId serverId(int id) {
        return id != Integer.MIN_VALUE ? new ServerId(id) : null;
    }

    public static final Parcelable.Creator<Time> CREATOR = new Parcelable.Creator<Time>() {
        @Override
        public Time createFromParcel(Parcel in) {
            Time time = new Time(in.readLong(), in.readLong(), in.readInt() != 0, Status.valueOf(in.readString()));
            long statisticalTime = in.readLong();
            String certainty = in.readString();
            boolean realTimeDropped = in.readInt() != 0;
            String trafficStatus = in.readString();
            TimeFrequency frequency = ParcelCodecReader.read(in, TimeFrequency.CODER);
            boolean forceAbsoluteTime = in.readInt() != 0;
            long tripId = in.readLong();
            ServerId patternId = serverId(in.readInt());
            int stopIndex = in.readInt();
            ServerId lineId = serverId(in.readInt());
            ServerId stopId = serverId(in.readInt());
            return new Time(time.staticTimeMillis, time.realTimeMillis, time.realTime, time.status, statisticalTime,
                    certainty != null ? ArrivalCertainty.valueOf(certainty) : null, realTimeDropped,
                    trafficStatus != null ? TrafficStatus.valueOf(trafficStatus) : null, frequency, forceAbsoluteTime,
                    tripId != Long.MIN_VALUE ? new LongServerId(tripId) : null, patternId, stopIndex, lineId, stopId, in.readString(),
                    ParcelCodecReader.read(in, TimeVehicleLocation.CODER), ParcelCodecReader.read(in, TimeVehicleAttributes.CODER));
        }

        @Override
        public Time[] newArray(int size) {
            return new Time[size];
        }
    };

    /** Writes the static and real-time millis, whether it is real-time, its status and what the estimate rests on. */
    public static final Serializer<Time> CODER = new Serializer<Time>() {
        @Override
        public void write(@NonNull Time time, DataWriter writer) throws IOException {
            writer.writeLong(time.staticTimeMillis);
            writer.writeLong(time.realTimeMillis);
            writer.writeBoolean(time.realTime);
            writer.writeInt(time.status.ordinal());
            writer.writeLong(time.statisticalTime);
            writer.writeNullableString(time.certainty != null ? time.certainty.name() : null);
            writer.writeBoolean(time.realTimeDropped);
            writer.writeNullableString(time.trafficStatus != null ? time.trafficStatus.name() : null);
            writer.writeNullable(time.frequency, TimeFrequency.CODER);
            writer.writeBoolean(time.forceAbsoluteTime);
            writer.writeBoolean(time.tripId != null);
            if (time.tripId != null) {
                writer.writeLong(time.tripId.id);
            }
            writer.writeNullable(time.patternId, ServerId.WRITER);
            writer.writeInt(time.stopIndex);
            writer.writeNullable(time.lineId, ServerId.WRITER);
            writer.writeNullable(time.stopId, ServerId.WRITER);
            writer.writeNullableString(time.platformName);
            writer.writeNullable(time.vehicleLocation, TimeVehicleLocation.CODER);
            writer.writeNullable(time.vehicleAttributes, TimeVehicleAttributes.CODER);
        }

        @Override
        public Time read(DataReader reader) throws IOException {
            long staticTimeMillis = reader.readLong();
            long realTimeMillis = reader.readLong();
            boolean realTime = reader.readBoolean();
            Status status = Status.values()[reader.readInt()];
            long statisticalTime = reader.readLong();
            String certainty = reader.readNullableString();
            boolean realTimeDropped = reader.readBoolean();
            String trafficStatus = reader.readNullableString();
            TimeFrequency frequency = reader.readNullable(TimeFrequency.CODER);
            boolean forceAbsoluteTime = reader.readBoolean();
            LongServerId tripId = reader.readBoolean() ? new LongServerId(reader.readLong()) : null;
            return new Time(staticTimeMillis, realTimeMillis, realTime, status, statisticalTime,
                    certainty != null ? ArrivalCertainty.valueOf(certainty) : null, realTimeDropped,
                    trafficStatus != null ? TrafficStatus.valueOf(trafficStatus) : null, frequency, forceAbsoluteTime,
                    tripId, reader.readNullable(ServerId.READER), reader.readInt(), reader.readNullable(ServerId.READER),
                    reader.readNullable(ServerId.READER), reader.readNullableString(), reader.readNullable(TimeVehicleLocation.CODER),
                    reader.readNullable(TimeVehicleAttributes.CODER));
        }
    };
}
