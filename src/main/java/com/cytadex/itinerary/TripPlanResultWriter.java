/*
 * Writes a TripPlanResult in the newest layout, version 7 as constructed in TripPlanResult. The
 * order is config and itinerary, the optional id pair, then the TOD, flex-time and promotion
 * banners, each nullable. The order must match TripPlanResultReader.readBodyV7.
 */
package com.cytadex.itinerary;

import com.cytadex.itinerary.model.Itinerary;
import com.cytadex.itinerary.model.TripPlanConfig;
import com.cytadex.network.model.ServerId;

import java.io.IOException;

import app.serialization.DataWriter;
import app.serialization.VersionedWriter;

import app.util.ImmutablePair;

/**
 * Serializer for writing TripPlanResult objects.
 */
public final class TripPlanResultWriter extends VersionedWriter {

    public TripPlanResultWriter(int currentVersion) {
        super(currentVersion);
    }

    @Override
    public final void writeBody(Object objValue, DataWriter out) throws IOException {
        TripPlanResult data = (TripPlanResult) objValue;
        out.writeNullable(data.config, TripPlanConfig.writer);
        out.writeNullable(data.itinerary, Itinerary.writer);

        ImmutablePair<ServerId, Integer> idPair = data.idPair;

        // The id pair uses presence flags: a single false for no pair, otherwise true followed by
        // a flag and an optional integer per side. For example, a pair of null and 5 writes true,
        // false, true, 5.
        if (idPair == null) {

            out.writeBoolean(false);

        } else {

            out.writeBoolean(true);

            ServerId serverId = idPair.first;

            if (serverId == null) {
                out.writeBoolean(false);
            } else {
                out.writeBoolean(true);
                out.writeInt(serverId.id);
            }

            Integer flexTime = idPair.second;

            if (flexTime == null) {
                out.writeBoolean(false);
            } else {
                out.writeBoolean(true);
                out.writeInt(flexTime);
            }
        }

        out.writeNullable(data.todBanner, TripPlanTodBanner.serializer);
        out.writeNullable(data.flexTimeBanner, TripPlanFlexTimeBanner.serializer);
        out.writeNullable(data.promotionBanner, TripPlanPromotionBanner.serializer);
    }
}
