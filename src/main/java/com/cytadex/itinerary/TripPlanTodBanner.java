/*
 * Describes a TOD banner on a trip plan result: origin and destination server ids, start and end
 * times, an optional amount, a title, a subtitle and nested detail texts. Parcelling runs through
 * the version 6 serializer. The nested BannerDetails carries its own version 0 serializer, which
 * the banner serializer calls for the details field.
 */
package com.cytadex.itinerary;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cytadex.network.model.ServerId;
import com.cytadex.util.CurrencyAmount;

import app.serialization.ParcelCodecReader;
import app.serialization.ParcelCodecWriter;
import app.serialization.VersionedSerializer;

/**
 * A TOD banner of a trip plan result.
 */
public class TripPlanTodBanner implements Parcelable {

    /**
     * Version 6 is the layout TripPlanTodBannerSerializer.writeBody produces, and older stored
     * banners still load through its per-version readers.
     */
    public static final VersionedSerializer<TripPlanTodBanner> serializer = new TripPlanTodBannerSerializer(6, TripPlanTodBanner.class);

    public static final Creator<TripPlanTodBanner> CREATOR = new Creator<TripPlanTodBanner>() {
        @Override
        public final TripPlanTodBanner createFromParcel(Parcel in) {
            return ParcelCodecReader.read(in, serializer);
        }

        @Override
        public final TripPlanTodBanner[] newArray(int size) {
            return new TripPlanTodBanner[size];
        }
    };

    @NonNull
    public final ServerId fromServerId;

    @NonNull
    public final ServerId toServerId;

    /**
     * For data read from versions 0 and 1, this is computed at read time from a stored offset.
     */
    public final long startTime;

    /**
     * Set to -1 for banners read from layouts before version 5, which stored no end time.
     */
    public final long endTime;

    @Nullable
    public final CurrencyAmount amount;

    @Nullable
    public final String title;

    @Nullable
    public final BannerDetails details;

    @Nullable
    public final String subtitle;

    public TripPlanTodBanner(@NonNull ServerId fromServerId, @NonNull ServerId toServerId, long startTime, long endTime, @Nullable CurrencyAmount amount, @Nullable String title, @Nullable BannerDetails details, @Nullable String subtitle) {
        this.fromServerId = fromServerId;
        this.toServerId = toServerId;
        this.startTime = startTime;
        this.endTime = endTime;
        this.amount = amount;
        this.title = title;
        this.details = details;
        this.subtitle = subtitle;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        ParcelCodecWriter.write(dest, this, serializer);
    }

    /**
     * The details texts of the banner.
     */
    public static final class BannerDetails {

        /**
         * The banner serializer uses this through readNullable and writeNullable, so a null
         * details field is stored as absent.
         */
        public static final BannerDetailsSerializer serializer = new BannerDetailsSerializer(0, BannerDetails.class);

        public final String titleText;

        public final String subtitleText;

        public final String linkText;

        public final String linkUrl;

        public BannerDetails(String titleText, String subtitleText, String linkText, String linkUrl) {
            this.titleText = titleText;
            this.subtitleText = subtitleText;
            this.linkText = linkText;
            this.linkUrl = linkUrl;
        }
    }
}
