/*
 * Models the wait for an ordered taxi as a leg that stays at the pickup location. getOrigin and
 * getDestination both return that location, and the path is at most a single point. The leg
 * carries the same provider, passenger, parameter and price data as the taxi ride leg, plus the
 * expected wait in seconds, and holds its own start and end times rather than sharing the journey
 * base. The coder writes the fields in a fixed order, and readBody reads them back argument by
 * argument in that order.
 */
package com.cytadex.itinerary.model.leg;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cytadex.commons.geo.Polylon;
import com.cytadex.commons.geo.Polyline;
import com.cytadex.network.model.ServerId;
import com.cytadex.taxi.TaxiPrice;
import com.cytadex.transit.LocationDescriptor;
import com.cytadex.util.time.Time;

import java.util.Collections;
import java.util.Map;
import java.util.HashMap;
import app.serialization.Serializer;
import app.serialization.DataWriter;
import app.serialization.VersionedSerializer;
import app.serialization.DataReader;
import java.io.IOException;

/**
 * Waiting at the pickup location for a taxi of a provider.
 */
public final class WaitToTaxiLeg implements Leg {

    @NonNull
    public final Time startTime;

    @NonNull
    public final Time endTime;

    @NonNull
    public final LocationDescriptor pickupLocation;

    @NonNull
    public final ServerId taxiProviderId;

    public final int passengerCount;

    /** Extra parameters the provider takes when the ride is ordered, or null. */
    @Nullable
    public final Map<String, String> customParameters;

    /** The price the provider quotes for the ride, or null. */
    @Nullable
    public final TaxiPrice price;

    /** About how many seconds the taxi takes to arrive once ordered. */
    public final int waitSeconds;

    /**
     * The parameter map is stored by reference rather than copied, so later changes the caller
     * makes to it show through this leg.
     */
    public WaitToTaxiLeg(@NonNull Time startTime, @NonNull Time endTime, @NonNull LocationDescriptor pickupLocation,
                         @NonNull ServerId taxiProviderId, int passengerCount, @Nullable Map<String, String> customParameters, @Nullable TaxiPrice price,
                         int waitSeconds) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.pickupLocation = pickupLocation;
        this.taxiProviderId = taxiProviderId;
        this.passengerCount = passengerCount;
        this.customParameters = customParameters;
        this.price = price;
        this.waitSeconds = waitSeconds;
    }

    @Override
    public int getType() {
        return 6;
    }

    @NonNull
    @Override
    public Time getStartTime() {
        return startTime;
    }

    @NonNull
    @Override
    public Time getEndTime() {
        return endTime;
    }

    @NonNull
    @Override
    public LocationDescriptor getOrigin() {
        return pickupLocation;
    }

    /**
     * The destination is the pickup location too, because the rider doesn't move while waiting.
     */
    @NonNull
    @Override
    public LocationDescriptor getDestination() {
        return pickupLocation;
    }

    /** The single point of the pickup location, or null when it has no coordinates. */
    @Nullable
    @Override
    public Polyline getPolyline() {
        // A new single-point polyline is built on each call. A pickup location without coordinates
        // yields null, so callers of this getter must check for null.
        return pickupLocation.location != null ? new Polylon(Collections.singletonList(pickupLocation.location), 0f) : null;
    }

    @Override
    public <T> T accept(@NonNull LegVisitor<T> visitor) {
        return visitor.visit(this);
    }
    /** Writes and reads the leg (format 0); the itinerary's leg coder writes its type tag before it. */
    public static final VersionedSerializer<WaitToTaxiLeg> WRITER = new LegSerialization.LegCoder<WaitToTaxiLeg>(WaitToTaxiLeg.class) {
        @Override
        public void writeBody(@NonNull WaitToTaxiLeg leg, DataWriter writer) throws IOException {
            Time.CODER.write(leg.startTime, writer);
            Time.CODER.write(leg.endTime, writer);
            LocationDescriptor.CODER.write(leg.pickupLocation, writer);
            ServerId.WRITER.write(leg.taxiProviderId, writer);
            writer.writeInt(leg.passengerCount);
            // The flag before the map lets readBody return null for a missing map and an empty
            // HashMap for an empty one.
            writer.writeBoolean(leg.customParameters != null);
            if (leg.customParameters != null) {
                writer.writeMap(leg.customParameters, Serializer.STRING, Serializer.STRING);
            }
            writer.writeNullable(leg.price, TaxiPrice.CODER);
            // waitSeconds is written last, so readBody must read it with its final readInt, after
            // the price.
            writer.writeInt(leg.waitSeconds);
        }

        @NonNull
        @Override
        public WaitToTaxiLeg readBody(DataReader reader, int version) throws IOException {
            // Java evaluates these arguments left to right, so each read lines up with the
            // matching write in writeBody.
            return new WaitToTaxiLeg(Time.CODER.read(reader), Time.CODER.read(reader), LocationDescriptor.CODER.read(reader),
                    ServerId.READER.read(reader), reader.readInt(),
                    reader.readBoolean() ? reader.readMap(Serializer.STRING, Serializer.STRING, new HashMap<String, String>()) : null, reader.readNullable(TaxiPrice.CODER),
                    reader.readInt());
        }
    };

    public static final VersionedSerializer<WaitToTaxiLeg> READER = WRITER;
}
