/*
 * Reads and writes TripAdditionsInfo as title, subtitle, then the additions list, with each
 * addition handled by CartInfoConverter.TRIP_ADDITION_CODER. readBody must consume the fields in
 * exactly the order writeBody emits them.
 */
package com.cytadex.ticketing.purchase.itinerary.additions;

import androidx.annotation.NonNull;

import app.serialization.DataReader;
import app.serialization.DataWriter;
import app.serialization.VersionedSerializer;

import java.io.IOException;
import java.util.ArrayList;

import ticketing.requests.CartInfoConverter;

/**
 * Serializer / de-serializer for {@link TripAdditionsInfo}.
 */
public final class TripAdditionsInfoCoder extends VersionedSerializer<TripAdditionsInfo> {

    public TripAdditionsInfoCoder(int version, Class<TripAdditionsInfo> type) {
        super(version, type);
    }

    @Override
    public boolean isSupportedVersion(int version) {
        // Only version 0 is accepted, matching the version TripAdditionsInfo.CODER is constructed
        // with.
        return version == 0;
    }

    @NonNull
    @Override
    public TripAdditionsInfo readBody(DataReader in, int version) throws IOException {
        String title = in.readCharString();
        String subtitle = in.readCharString();
        // The list element coder here must be the same one writeBody passes to writeCollection.
        ArrayList<RalvaZo> additions = in.readList(CartInfoConverter.TRIP_ADDITION_CODER);
        return new TripAdditionsInfo(title, subtitle, additions);
    }

    @Override
    public void writeBody(@NonNull TripAdditionsInfo value, DataWriter out) throws IOException {
        // Same field order and string coding as readBody: char strings for title and subtitle,
        // then the collection.
        out.writeCharString(value.title);
        out.writeCharString(value.subtitle);
        out.writeCollection(value.additions, CartInfoConverter.TRIP_ADDITION_CODER);
    }
}
