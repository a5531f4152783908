package com.cytadex.util.time;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cytadex.commons.geo.LatLonE6;

import java.io.IOException;

import app.serialization.DataReader;
import app.serialization.DataWriter;
import app.serialization.Serializer;

/**
 * Where the vehicle of a departure was last seen: its id, the location and when it was sampled
 * (epoch milliseconds), and, where the server tells, where the vehicle is on its trip and what the
 * location rests on. Locations of the same vehicle from the same sample are equal.
 */
public final class TimeVehicleLocation {

    @NonNull
    public final String vehicleId;

    @NonNull
    public final LatLonE6 location;

    /** When the location was sampled, in epoch milliseconds. */
    public final long time;

    /** Whether the vehicle is on its trip's shape, off it, or has not started the trip; null when not told. */
    @Nullable
    public final VehicleStatus status;

    /** Whether the location is the provider's GPS or an estimate (and how good), or null when not told. */
    @Nullable
    public final VehicleLocationSource source;

    public TimeVehicleLocation(@NonNull String vehicleId, @NonNull LatLonE6 location, long time) {
        this(vehicleId, location, time, null, null);
    }

    public TimeVehicleLocation(@NonNull String vehicleId, @NonNull LatLonE6 location, long time, @Nullable VehicleStatus status,
                               @Nullable VehicleLocationSource source) {
        this.vehicleId = vehicleId;
        this.location = location;
        this.time = time;
        this.status = status;
        this.source = source;
    }

    /** The vehicle's id, as the line screens key their vehicles. */
    @NonNull
    public String getId() {
        return vehicleId;
    }

    /** When the location was sampled, in epoch milliseconds. */
    public long getTimestamp() {
        return time;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof TimeVehicleLocation)) return false;
        TimeVehicleLocation other = (TimeVehicleLocation) o;
        return time == other.time && vehicleId.equals(other.vehicleId) && location.equals(other.location);
    }

    @Override
    public int hashCode() {
        return (vehicleId.hashCode() * 31 + location.hashCode()) * 31 + Long.hashCode(time);
    }

    public static final Serializer<TimeVehicleLocation> CODER = new Serializer<TimeVehicleLocation>() {
        @Override
        public void write(@NonNull TimeVehicleLocation vehicleLocation, DataWriter writer) throws IOException {
            writer.writeString(vehicleLocation.vehicleId);
            LatLonE6.WRITER.write(vehicleLocation.location, writer);
            writer.writeLong(vehicleLocation.time);
            writer.writeNullable(vehicleLocation.status, VehicleStatus.CODER);
            writer.writeNullable(vehicleLocation.source, VehicleLocationSource.CODER);
        }

        @Override
        public TimeVehicleLocation read(DataReader reader) throws IOException {
            return new TimeVehicleLocation(reader.readString(), LatLonE6.READER.read(reader), reader.readLong(),
                    reader.readNullable(VehicleStatus.CODER), reader.readNullable(VehicleLocationSource.CODER));
        }
    };
}
