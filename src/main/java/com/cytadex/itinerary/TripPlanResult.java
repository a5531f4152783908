/*
 * Holds the outcome of a trip plan request: an optional config, itinerary, id pair and up to three
 * banners, all immutable and each possibly null. Parcelling goes through the codec. writeToParcel
 * hands the object to the version 7 writer, and CREATOR reads it back with the reader, which also
 * understands versions 0 to 6. The writer and reader are separate objects, so a new field needs a
 * layout change in both and a raised writer version.
 */
package com.cytadex.itinerary;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cytadex.itinerary.model.Itinerary;
import com.cytadex.itinerary.model.TripPlanConfig;
import com.cytadex.network.model.ServerId;

import app.serialization.ParcelCodecReader;
import app.serialization.ParcelCodecWriter;

import app.util.ImmutablePair;

/**
 * Object represent the result of a TripPlan request
 */
public class TripPlanResult implements Parcelable {

    /**
     * The writer is built with version 7, the newest case TripPlanResultReader handles, and
     * raising it needs a matching reader case.
     */
    public static final TripPlanResultWriter writerSerializer = new TripPlanResultWriter(7);

    public static final TripPlanResultReader readerSerializer = new TripPlanResultReader(TripPlanResult.class);

    public static final Creator<TripPlanResult> CREATOR = new Creator<TripPlanResult>() {
        @Override
        public final TripPlanResult createFromParcel(Parcel in) {
            return (TripPlanResult) ParcelCodecReader.read(in, readerSerializer);
        }

        @Override
        public final TripPlanResult[] newArray(int size) {
            return new TripPlanResult[size];
        }
    };

    @Nullable
    public final TripPlanConfig config;

    @Nullable
    public final Itinerary itinerary;

    @Nullable
    public final ImmutablePair<ServerId, Integer> idPair;

    @Nullable
    public final TripPlanTodBanner todBanner; // The TOD banner details

    @Nullable
    public final TripPlanFlexTimeBanner flexTimeBanner; // The flexible time banner details

    @Nullable
    public final TripPlanPromotionBanner promotionBanner; // The promotion banner details

    /**
     * CTOR of TripPlanResult Object
     *
     * @param itinerary The itinerary that was returned from the TripPlan service
     */
    public TripPlanResult(@NonNull Itinerary itinerary) {
        // Used when only an itinerary is known. The config, the id pair and all banners stay null
        // and are written as absent.
        this(null, itinerary, null, null, null, null);
    }

    public TripPlanResult(@Nullable TripPlanConfig config, @Nullable Itinerary itinerary, @Nullable ImmutablePair<ServerId, Integer> idPair,
                          @Nullable TripPlanTodBanner todBanner, @Nullable TripPlanFlexTimeBanner flexTimeBanner,
                          @Nullable TripPlanPromotionBanner promotionBanner) {
        this.config = config;
        this.itinerary = itinerary;
        this.idPair = idPair;
        this.todBanner = todBanner;
        this.flexTimeBanner = flexTimeBanner;
        this.promotionBanner = promotionBanner;
    }

    // Not meant to be called
    public TripPlanResult() {
        throw null;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        ParcelCodecWriter.write(dest, this, writerSerializer);
    }
}
