/*
 * Parcelable model of a carpool driver: identity, contact and photo, the car, an optional company,
 * and rating and trip figures. Its SERIALIZER writes version 5 and reads any version up to 5,
 * filling fields absent from earlier data with zero, null or false. The constructor checks id,
 * both names and car through Preconditions2 before storing them, and stores everything else as
 * passed.
 */
package com.cytadex.carpool;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import app.util.Preconditions2;

import app.serialization.ParcelCodecReader;
import app.serialization.ParcelCodecWriter;

/**
 * A model object representing the carpool driver
 */
public class CarpoolDriver implements Parcelable {
    /**
     * Version 5 is the layout writeBody produces; raising it needs a new read branch in
     * CarpoolDriverSerializer and a wider isSupportedVersion there.
     */
    public static final CarpoolDriverSerializer SERIALIZER = new CarpoolDriverSerializer(5, CarpoolDriver.class);

    @NonNull
    public final String id;
    @NonNull
    public final String firstName;
    @NonNull
    public final String lastName;
    public final String phone;
    public final String photoUrl;
    @NonNull
    public final CarpoolCar car;
    public final CarpoolCompany company;
    public final float rating;
    public final int ratingCount;
    public final int vehicleYear;
    public final Uri imageUri;
    public final long createdAt;
    public final int tripCount;
    public final int completedTrips;
    public final String language;
    /**
     * verified and confirmationRate appear only in data from versions 4 and 5; earlier data yields
     * false and null.
     */
    public final boolean verified;
    public final CarpoolConfirmationRate confirmationRate;

    /**
     * Parameters are not in stream order: ratingCount, vehicleYear, createdAt and completedTrips
     * come here in that order, while the serializer writes completedTrips before vehicleYear, so
     * arguments must be matched by name.
     */
    public CarpoolDriver(@NonNull String id,
                         @NonNull String firstName,
                         @NonNull String lastName,
                         String photoUrl,
                         @NonNull CarpoolCar car,
                         float rating, Uri imageUri,
                         int tripCount,
                         String phone,
                         int ratingCount,
                         int vehicleYear,
                         long createdAt,
                         int completedTrips,
                         String language,
                         CarpoolCompany company,
                         boolean verified,
                         CarpoolConfirmationRate confirmationRate) {
        // Each check runs before its field is assigned, so a null required value stops
        // construction at the first failing check.
        Preconditions2.checkNotNull(id, "id");
        this.id = id;
        Preconditions2.checkNotNull(firstName, "firstName");
        this.firstName = firstName;
        Preconditions2.checkNotNull(lastName, "lastName");
        this.lastName = lastName;
        this.photoUrl = photoUrl;
        Preconditions2.checkNotNull(car, "car");
        this.car = car;
        this.rating = rating;
        this.imageUri = imageUri;
        this.tripCount = tripCount;
        this.phone = phone;
        this.ratingCount = ratingCount;
        this.vehicleYear = vehicleYear;
        this.createdAt = createdAt;
        this.completedTrips = completedTrips;
        this.language = language;
        this.company = company;
        this.verified = verified;
        this.confirmationRate = confirmationRate;
    }

    public static final Parcelable.Creator<CarpoolDriver> CREATOR = new Parcelable.Creator<CarpoolDriver>() {
        @Override
        public CarpoolDriver createFromParcel(Parcel in) {
            return ParcelCodecReader.read(in, SERIALIZER);
        }

        @Override
        public CarpoolDriver[] newArray(int size) {
            return new CarpoolDriver[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelCodecWriter.write(dest, this, SERIALIZER);
    }
}
