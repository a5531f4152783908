/*
 * Rebuilds a TripPlanResult from binary data for every layout version from 0 to 7. readBody
 * dispatches on the version to one method per layout. Each method reads the fields present in that
 * version in order and passes null for the fields that version lacks. Versions 4 to 7 share
 * readIdPair, version 3 reads the same pair inline after two skipped integers, and versions 0 to 2
 * carry no id pair. The version 7 method mirrors TripPlanResultWriter.writeBody, so the two must
 * change together.
 */
package com.cytadex.itinerary;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cytadex.itinerary.model.Itinerary;
import com.cytadex.itinerary.model.TripPlanConfig;
import com.cytadex.network.model.ServerId;

import java.io.IOException;

import app.serialization.DataReader;
import app.serialization.VersionedReader;

import app.util.ImmutablePair;

/**
 * Reads a {@link TripPlanResult} from a binary representation.
 */
public final class TripPlanResultReader extends VersionedReader {

    public TripPlanResultReader(Class<TripPlanResult> classInstance) {
        super(classInstance);
    }

    @Override
    public final boolean isSupportedVersion(int version) {
        return version >= 0 && version <= 7;
    }

    @Override
    public final Object readBody(DataReader in, int version) throws IOException {
        // Each older case returns a result whose later fields are null; for example, a version 5
        // body yields a TOD banner but null flex-time and promotion banners.
        switch (version) {
            case 7:
                return readBodyV7(in);
            case 6:
                return readBodyV6(in);
            case 5:
                return readBodyV5(in);
            case 4:
                return readBodyV4(in);
            case 3:
                return readBodyV3(in);
            case 2:
                return readBodyV2(in);
            case 1:
                return readBodyV1(in);
            case 0:
                return readBodyV0(in);
            default:
                // Only reached if readBody is called with a version outside 0 to 7, which
                // isSupportedVersion also rejects.
                throw new IllegalStateException("Unsupported version: " + version);
        }
    }

    @NonNull
    private TripPlanResult readBodyV7(DataReader in) throws IOException {
        // Field order here is exactly the order TripPlanResultWriter writes them, and any mismatch
        // shifts every later read.
        TripPlanConfig config = in.readNullable(TripPlanConfig.reader);
        Itinerary itinerary = in.readNullable(Itinerary.reader);
        ImmutablePair<ServerId, Integer> idPair = readIdPair(in);
        TripPlanTodBanner todBanner = in.readNullable(TripPlanTodBanner.serializer);
        TripPlanFlexTimeBanner flexTimeBanner = in.readNullable(TripPlanFlexTimeBanner.serializer);
        TripPlanPromotionBanner promotionBanner = in.readNullable(TripPlanPromotionBanner.serializer);
        return new TripPlanResult(config, itinerary, idPair, todBanner, flexTimeBanner, promotionBanner);
    }

    @NonNull
    private TripPlanResult readBodyV6(DataReader in) throws IOException {
        TripPlanConfig config = in.readNullable(TripPlanConfig.reader);
        Itinerary itinerary = in.readNullable(Itinerary.reader);
        ImmutablePair<ServerId, Integer> idPair = readIdPair(in);
        TripPlanTodBanner todBanner = in.readNullable(TripPlanTodBanner.serializer);
        TripPlanFlexTimeBanner flexTimeBanner = in.readNullable(TripPlanFlexTimeBanner.serializer);
        // Version 6 has no promotion banner, so it is passed as null.
        return new TripPlanResult(config, itinerary, idPair, todBanner, flexTimeBanner, null);
    }

    @NonNull
    private TripPlanResult readBodyV5(DataReader in) throws IOException {
        TripPlanConfig config = in.readNullable(TripPlanConfig.reader);
        Itinerary itinerary = in.readNullable(Itinerary.reader);
        ImmutablePair<ServerId, Integer> idPair = readIdPair(in);
        TripPlanTodBanner todBanner = in.readNullable(TripPlanTodBanner.serializer);
        return new TripPlanResult(config, itinerary, idPair, todBanner, null, null);
    }

    @NonNull
    private TripPlanResult readBodyV4(DataReader in) throws IOException {
        TripPlanConfig config = in.readNullable(TripPlanConfig.reader);
        Itinerary itinerary = in.readNullable(Itinerary.reader);
        ImmutablePair<ServerId, Integer> idPair = readIdPair(in);
        return new TripPlanResult(config, itinerary, idPair, null, null, null);
    }

    @NonNull
    private TripPlanResult readBodyV3(DataReader in) throws IOException {
        TripPlanConfig config = in.readNullable(TripPlanConfig.reader);
        Itinerary itinerary = in.readNullable(Itinerary.reader);

        // Skipped legacy fields
        in.readInt();
        // Both integers must still be consumed so the stream position reaches the id pair flag,
        // and their values are discarded.
        in.readInt();

        ImmutablePair<ServerId, Integer> idPair = null;
        // Same encoding as readIdPair: a presence flag for the pair, then a flag and an optional
        // integer for each side. For example, true, true, 12, false gives a pair of server id 12
        // and a null second value.
        boolean hasIdPair = in.readBoolean();
        if (hasIdPair) {
            ServerId serverId = null;
            boolean hasServerId = in.readBoolean();
            if (hasServerId) {
                serverId = new ServerId(in.readInt());
            }
            Integer flexTime = null;
            boolean hasFlexTime = in.readBoolean();
            if (hasFlexTime) {
                flexTime = in.readInt();
            }

            idPair = new ImmutablePair<>(serverId, flexTime);
        }

        return new TripPlanResult(config, itinerary, idPair, null, null, null);
    }

    @NonNull
    private TripPlanResult readBodyV2(DataReader in) throws IOException {
        TripPlanConfig config = in.readNullable(TripPlanConfig.reader);
        Itinerary itinerary = in.readNullable(Itinerary.reader);

        // Skipped legacy fields
        in.readInt();
        in.readInt();
        return new TripPlanResult(config, itinerary, null, null, null, null);
    }

    @NonNull
    private TripPlanResult readBodyV1(DataReader in) throws IOException {
        TripPlanConfig config = in.readNullable(TripPlanConfig.reader);
        Itinerary itinerary = in.readNullable(Itinerary.reader);
        // The two legacy values follow only when this flag is true; with false the body ends after
        // the itinerary.
        boolean isTaxiOnDemandTripPlan = in.readBoolean();
        if (isTaxiOnDemandTripPlan) {
            // Skipped legacy fields
            in.readInt();
            // A short, not an int, is consumed here, and reading the wrong width would misalign
            // the rest of the stream.
            in.readShort();
        }
        return new TripPlanResult(config, itinerary, null, null, null, null);
    }

    @NonNull
    private TripPlanResult readBodyV0(DataReader in) throws IOException {
        TripPlanConfig config = in.readNullable(TripPlanConfig.reader);
        Itinerary itinerary = in.readNullable(Itinerary.reader);
        return new TripPlanResult(config, itinerary, null, null, null, null);
    }

    /**
     * Reads the optional id pair. It returns null when the first flag is false; otherwise it
     * returns a pair in which each side can be null independently, matching what
     * TripPlanResultWriter writes.
     */
    private @Nullable ImmutablePair<ServerId, Integer> readIdPair(DataReader in) throws IOException {
        ImmutablePair<ServerId, Integer> idPair = null;
        boolean hasIdPair = in.readBoolean();
        if (hasIdPair) {
            ServerId serverId = null;
            boolean hasServerId = in.readBoolean();
            if (hasServerId) {
                serverId = new ServerId(in.readInt());
            }
            Integer flexTime = null;
            boolean hasFlexTime = in.readBoolean();
            if (hasFlexTime) {
                flexTime = in.readInt();
            }

            idPair = new ImmutablePair<>(serverId, flexTime);
        }

        return idPair;
    }
}
