/*
 * Converts a banner's detail texts to and from binary data as four strings in a fixed order:
 * title, subtitle, link text, link URL. Only version 0 is accepted, which matches the version
 * BannerDetails registers its serializer with.
 */
package com.cytadex.itinerary;

import androidx.annotation.NonNull;

import java.io.IOException;

import app.serialization.DataWriter;
import app.serialization.DataReader;
import app.serialization.VersionedSerializer;

/**
 * A custom serializer for the BannerDetails class, handling data serialization and deserialization.
 */
public final class BannerDetailsSerializer extends VersionedSerializer {

    public BannerDetailsSerializer(int currentVersion, Class<TripPlanTodBanner.BannerDetails> valueType) {
        super(currentVersion, valueType);
    }

    @Override
    public final boolean isSupportedVersion(int version) {
        return version == 0;
    }

    @NonNull
    @Override
    public final Object readBody(DataReader in, int version) throws IOException {
        // Fields are matched only by position, so this read order must stay identical to the write
        // order in writeBody.
        String titleText = in.readCharString();
        String subtitleText = in.readCharString();
        String linkText = in.readCharString();
        String linkUrl = in.readCharString();
        return new TripPlanTodBanner.BannerDetails(titleText, subtitleText, linkText, linkUrl);
    }

    @Override
    public final void writeBody(@NonNull Object value, DataWriter out) throws IOException {
        TripPlanTodBanner.BannerDetails data = (TripPlanTodBanner.BannerDetails) value;
        out.writeCharString(data.titleText);
        out.writeCharString(data.subtitleText);
        out.writeCharString(data.linkText);
        out.writeCharString(data.linkUrl);
    }
}
