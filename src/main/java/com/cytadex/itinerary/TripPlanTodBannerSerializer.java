/*
 * Converts TOD banners to and from binary data. Writing always produces the version 6 layout,
 * while readBody picks one reader per stored version from 0 to 6. Each reader reads the fields
 * that version held and fills the rest with defaults: -1 for a missing destination server id or
 * end time, and null for a missing amount, title, details or subtitle. The version 6 reader
 * mirrors writeBody field for field, so both must change together.
 */
package com.cytadex.itinerary;

import androidx.annotation.NonNull;

import com.cytadex.network.model.ServerId;
import com.cytadex.util.CurrencyAmount;

import java.io.IOException;

import app.serialization.DataWriter;
import app.serialization.DataReader;
import app.serialization.VersionedSerializer;

/**
 * A custom serializer for the TripPlanTodBanner class, handling data serialization and deserialization.
 */
public final class TripPlanTodBannerSerializer extends VersionedSerializer {

    public TripPlanTodBannerSerializer(int currentVersion, Class<TripPlanTodBanner> valueType) {
        super(currentVersion, valueType);
    }

    @Override
    public final boolean isSupportedVersion(int version) {
        return version >= 0 && version <= 6;
    }

    @Override
    @NonNull
    public final Object readBody(DataReader in, int version) throws IOException {
        // Version 0, and any value not listed, falls through to the version 0 reader;
        // isSupportedVersion is what limits versions to 0 through 6.
        switch (version) {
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
            default:
                return readBodyV0(in);
        }
    }

    @NonNull
    private TripPlanTodBanner readBodyV6(DataReader in) throws IOException {
        ServerId fromServerId = new ServerId(in.readInt());
        ServerId toServerId = new ServerId(in.readInt());
        long startTime = in.readLong();
        long endTime = in.readLong();
        // The amount and details go through their own serializers as nullable values, while the
        // title and subtitle are plain strings.
        CurrencyAmount amount = in.readNullable(CurrencyAmount.serializer);
        String title = in.readCharString();
        TripPlanTodBanner.BannerDetails details = (TripPlanTodBanner.BannerDetails) in.readNullable(TripPlanTodBanner.BannerDetails.serializer);
        String subtitle = in.readCharString();
        return new TripPlanTodBanner(fromServerId, toServerId, startTime, endTime, amount, title, details, subtitle);
    }

    @NonNull
    private TripPlanTodBanner readBodyV5(DataReader in) throws IOException {
        ServerId fromServerId = new ServerId(in.readInt());
        ServerId toServerId = new ServerId(in.readInt());
        long startTime = in.readLong();
        long endTime = in.readLong();
        CurrencyAmount amount = in.readNullable(CurrencyAmount.serializer);
        String title = in.readCharString();
        TripPlanTodBanner.BannerDetails details = (TripPlanTodBanner.BannerDetails) in.readNullable(TripPlanTodBanner.BannerDetails.serializer);
        return new TripPlanTodBanner(fromServerId, toServerId, startTime, endTime, amount, title, details, null);
    }

    @NonNull
    private TripPlanTodBanner readBodyV4(DataReader in) throws IOException {
        ServerId fromServerId = new ServerId(in.readInt());
        ServerId toServerId = new ServerId(in.readInt());
        long startTime = in.readLong();
        CurrencyAmount amount = in.readNullable(CurrencyAmount.serializer);
        String title = in.readCharString();
        TripPlanTodBanner.BannerDetails details = (TripPlanTodBanner.BannerDetails) in.readNullable(TripPlanTodBanner.BannerDetails.serializer);
        // Version 4 has no end time, so -1 is passed in its place, and versions 0 to 3 do the
        // same.
        return new TripPlanTodBanner(fromServerId, toServerId, startTime, -1, amount, title, details, null);
    }


    @NonNull
    private TripPlanTodBanner readBodyV3(DataReader in) throws IOException {
        ServerId fromServerId = new ServerId(in.readInt());
        ServerId toServerId = new ServerId(in.readInt());
        long startTime = in.readLong();
        CurrencyAmount amount = in.readNullable(CurrencyAmount.serializer);
        String title = in.readCharString();
        // Before version 4 the details were two bare strings rather than a nested object, so they
        // are wrapped here with a null link text and link URL.
        String detailsTitle = in.readCharString();
        String detailsSubtitle = in.readCharString();
        TripPlanTodBanner.BannerDetails details = new TripPlanTodBanner.BannerDetails(detailsTitle, detailsSubtitle, null, null);
        return new TripPlanTodBanner(fromServerId, toServerId, startTime, -1, amount, title, details, null);
    }

    @NonNull
    private TripPlanTodBanner readBodyV2(DataReader in) throws IOException {
        ServerId fromServerId = new ServerId(in.readInt());
        ServerId toServerId = new ServerId(in.readInt());
        long startTime = in.readLong();
        CurrencyAmount amount = in.readNullable(CurrencyAmount.serializer);
        String title = in.readCharString();
        // Version 2 is the first layout with a destination server id and an absolute start time,
        // and it has no details.
        return new TripPlanTodBanner(fromServerId, toServerId, startTime, -1, amount, title, null, null);
    }

    @NonNull
    private TripPlanTodBanner readBodyV1(DataReader in) throws IOException {
        ServerId fromServerId = new ServerId(in.readInt());
        // The boolean and the later integer are read only to advance past them, and their values
        // are dropped.
        in.readBoolean();
        int startTimeOffset = in.readInt();
        // Versions 0 and 1 stored the start as an offset from the current time, so it is resolved
        // against the clock at read time. An offset of 60000 read at time T gives T + 60000, so
        // the same bytes read later give a later start time.
        long startTime = System.currentTimeMillis() + startTimeOffset;
        in.readInt();
        String title = in.readCharString();
        // No destination was stored, so a ServerId of -1 is used for it.
        return new TripPlanTodBanner(fromServerId, new ServerId(-1), startTime, -1, null, title, null, null);
    }

    @NonNull
    private TripPlanTodBanner readBodyV0(DataReader in) throws IOException {
        ServerId fromServerId = new ServerId(in.readInt());
        in.readBoolean();
        int startTimeOffset = in.readInt();
        long startTime = System.currentTimeMillis() + startTimeOffset;
        in.readInt();
        // Version 0 is version 1 without the title, so the title also comes back null.
        return new TripPlanTodBanner(fromServerId, new ServerId(-1), startTime, -1, null, null, null, null);
    }

    @Override
    public final void writeBody(@NonNull Object value, DataWriter out) throws IOException {
        TripPlanTodBanner data = (TripPlanTodBanner) value;
        // Only the numeric ids of the server ids are written, and the readers wrap each back in a
        // new ServerId.
        out.writeInt(data.fromServerId.id);
        out.writeInt(data.toServerId.id);
        out.writeLong(data.startTime);
        out.writeLong(data.endTime);
        out.writeNullable(data.amount, CurrencyAmount.serializer);
        out.writeCharString(data.title);
        out.writeNullable(data.details, TripPlanTodBanner.BannerDetails.serializer);
        out.writeCharString(data.subtitle);
    }
}
