/*
 * Keeps a checked-in ride as a navigable with exactly one leg, in the legs list that the base
 * class is given and restores. CODER writes the base's common fields, then the line's id, line
 * group reference, origin and destination, then the nullable stop id. The private reader
 * constructor reads these back in that order after the base has read its own. CREATOR and coder()
 * both use CODER, so parcels and stored data share one format.
 */
package com.cytadex.app.navigation.checkin;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cytadex.commons.geo.Geofence;
import com.cytadex.database.DbEntityRef;
import com.cytadex.navigation.AbstractNavigable;
import com.cytadex.navigation.NavigationLeg;
import com.cytadex.navigation.RequestedNavigationMode;
import com.cytadex.network.model.ServerId;
import com.cytadex.transit.TransitLine;
import com.cytadex.transit.TransitLineGroup;
import com.cytadex.transit.TransitStop;

import java.io.IOException;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import app.serialization.DataReader;
import app.serialization.DataWriter;
import app.serialization.ParcelCodecReader;
import app.serialization.Serializer;

/**
 * A ride on one transit line that the traveller checked in to, optionally towards a stop; it is
 * navigated as a single leg.
 */
public final class Checkin extends AbstractNavigable {

    @NonNull
    public final TransitLine line;

    @Nullable
    public final ServerId stopId;

    @NonNull
    public final NavigationLeg leg;

    public Checkin(@NonNull String navigableId, long startTime, @NonNull TransitLine line, @Nullable ServerId stopId,
                   @NonNull NavigationLeg leg, @NonNull Collection<TransitStop> stops, @NonNull List<Geofence> geofences,
                   long expirationTime, @NonNull RequestedNavigationMode navigationMode) {
        // The base gets a one-element list, so leg is also legs.get(0).
        super(navigableId, startTime, Collections.singletonList(leg), stops, geofences, expirationTime, navigationMode);
        this.line = line;
        this.stopId = stopId;
        this.leg = leg;
    }

    private Checkin(@NonNull DataReader reader) throws IOException {
        super(reader);
        // Only these four line fields are stored. They must be read in the order CODER writes
        // them, or each later field is read from the wrong bytes.
        this.line = new TransitLine(ServerId.READER.read(reader), DbEntityRef.<TransitLineGroup>coder().read(reader),
                reader.readNullableString(), reader.readNullableString());
        this.stopId = reader.readNullable(ServerId.READER);
        // The base's reader has restored the one-leg list, so its first entry is this ride's leg.
        this.leg = legs.get(0);
    }

    public static final Serializer<Checkin> CODER = new Serializer<Checkin>() {
        @Override
        public void write(@NonNull Checkin checkin, DataWriter writer) throws IOException {
            checkin.writeCommon(writer);
            ServerId.WRITER.write(checkin.line.serverId, writer);
            DbEntityRef.<TransitLineGroup>coder().write(checkin.line.lineGroupRef, writer);
            writer.writeNullableString(checkin.line.origin);
            writer.writeNullableString(checkin.line.destination);
            // Written last and read last, through the same nullable wrapper, so a null stop id
            // survives the round trip.
            writer.writeNullable(checkin.stopId, ServerId.WRITER);
        }

        @Override
        public Checkin read(DataReader reader) throws IOException {
            return new Checkin(reader);
        }
    };

    public static final Parcelable.Creator<Checkin> CREATOR = new Parcelable.Creator<Checkin>() {
        @Override
        public Checkin createFromParcel(Parcel source) {
            return ParcelCodecReader.read(source, CODER);
        }

        @Override
        public Checkin[] newArray(int size) {
            return new Checkin[size];
        }
    };

    @NonNull
    @Override
    protected Serializer<Checkin> coder() {
        return CODER;
    }

    @NonNull
    @Override
    public String toString() {
        // Shows the line by its server id only.
        return "Checkin{navigableId=" + navigableId + ", line=" + line.serverId + ", stopId=" + stopId + '}';
    }
}
