/*
 * Holds one promotion banner shown with trip plan results and moves it through a single
 * VersionedSerializer at format 0. The Parcelable side reuses that serializer: writeToParcel hands
 * the banner to ParcelCodecWriter and CREATOR reads it back through ParcelCodecReader, so the
 * parcel and the stored form share one field order. Every field except the section id may be null;
 * the two images go through the shared image coder from ImageCoders and the texts go as nullable
 * strings.
 */
package com.cytadex.itinerary;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cytadex.image.ImageCoders;
import com.cytadex.image.model.Image;
import com.cytadex.network.model.ServerId;

import java.io.IOException;

import app.serialization.DataReader;
import app.serialization.DataWriter;
import app.serialization.ParcelCodecReader;
import app.serialization.ParcelCodecWriter;
import app.serialization.VersionedSerializer;

/**
 * A promotion banner of a trip plan result: what it says, its pictures and where its call to
 * action leads.
 */
public class TripPlanPromotionBanner implements Parcelable {

    /**
     * Field order is the format: readBody must consume exactly what writeBody produces, in the
     * order sectionId, analyticKey, engagingIcon, engagingText, title, subtitle, ctaIcon, ctaText,
     * deeplink; swapping two string reads would silently put one text into the other's field.
     */
    public static final VersionedSerializer<TripPlanPromotionBanner> serializer = new VersionedSerializer<TripPlanPromotionBanner>(0, TripPlanPromotionBanner.class) {
        @Override
        public TripPlanPromotionBanner readBody(DataReader in, int version) throws IOException {
            ServerId sectionId = ServerId.READER.read(in);
            String analyticKey = in.readNullableString();
            Image engagingIcon = in.readNullable(ImageCoders.getInstance().imageCoder);
            String engagingText = in.readNullableString();
            String title = in.readNullableString();
            String subtitle = in.readNullableString();
            Image ctaIcon = in.readNullable(ImageCoders.getInstance().imageCoder);
            // The last two reads sit inside the argument list, and left-to-right evaluation makes
            // them ctaText then deeplink, as written.
            return new TripPlanPromotionBanner(sectionId, analyticKey, engagingIcon, engagingText, title, subtitle, ctaIcon,
                    in.readNullableString(), in.readNullableString());
        }

        @Override
        public void writeBody(@NonNull TripPlanPromotionBanner banner, DataWriter out) throws IOException {
            // The section id gets no presence flag, unlike every other field, so the format has no
            // slot for its absence.
            ServerId.WRITER.write(banner.sectionId, out);
            out.writeNullableString(banner.analyticKey);
            out.writeNullable(banner.engagingIcon, ImageCoders.getInstance().imageCoder);
            out.writeNullableString(banner.engagingText);
            out.writeNullableString(banner.title);
            out.writeNullableString(banner.subtitle);
            out.writeNullable(banner.ctaIcon, ImageCoders.getInstance().imageCoder);
            out.writeNullableString(banner.ctaText);
            out.writeNullableString(banner.deeplink);
        }

        @Override
        public boolean isSupportedVersion(int version) {
            // Accepts only 0, the version given to the constructor above.
            return version == 0;
        }
    };

    public static final Creator<TripPlanPromotionBanner> CREATOR = new Creator<TripPlanPromotionBanner>() {
        @Override
        public final TripPlanPromotionBanner createFromParcel(Parcel in) {
            // Reads through serializer, the counterpart of writeToParcel below.
            return ParcelCodecReader.read(in, serializer);
        }

        @Override
        public final TripPlanPromotionBanner[] newArray(int size) {
            return new TripPlanPromotionBanner[size];
        }
    };

    @NonNull
    public final ServerId sectionId;

    @Nullable
    public final String analyticKey;

    @Nullable
    public final Image engagingIcon;

    @Nullable
    public final String engagingText;

    @Nullable
    public final String title;

    @Nullable
    public final String subtitle;

    @Nullable
    public final Image ctaIcon;

    @Nullable
    public final String ctaText;

    @Nullable
    public final String deeplink;

    public TripPlanPromotionBanner(@NonNull ServerId sectionId, @Nullable String analyticKey, @Nullable Image engagingIcon,
                                   @Nullable String engagingText, @Nullable String title, @Nullable String subtitle,
                                   @Nullable Image ctaIcon, @Nullable String ctaText, @Nullable String deeplink) {
        this.sectionId = sectionId;
        this.analyticKey = analyticKey;
        this.engagingIcon = engagingIcon;
        this.engagingText = engagingText;
        this.title = title;
        this.subtitle = subtitle;
        this.ctaIcon = ctaIcon;
        this.ctaText = ctaText;
        this.deeplink = deeplink;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // Writes the same bytes as the stored form, so CREATOR must read with the same serializer.
        ParcelCodecWriter.write(dest, this, serializer);
    }
}
