/*
 * Parcelable snapshot of one rental car: its identity, description, fuel or battery state and
 * position. Parceling goes through the versioned codec, where writeToParcel hands this object to
 * WRITER at version 0 and CREATOR reads it back through READER, which accepts only version 0. The
 * field order lives in CarDetailsWriter and CarDetailsReader, not here, so a new field must be
 * added to both at the same position.
 */
package com.cytadex.car.requests;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import app.serialization.ParcelCodecReader;
import app.serialization.ParcelCodecWriter;

public class CarDetails implements Parcelable {

    /**
     * Raising this version also needs CarDetailsReader to accept and read the new version.
     */
    public static final CarDetailsWriter WRITER = new CarDetailsWriter(0);

    public static final CarDetailsReader READER = new CarDetailsReader(CarDetails.class);

    public static final Creator<CarDetails> CREATOR = new Creator<CarDetails>() {
        @Override
        public CarDetails createFromParcel(Parcel in) {
            return ParcelCodecReader.read(in, READER);
        }

        @Override
        public CarDetails[] newArray(int size) {
            return new CarDetails[size];
        }
    };

    /**
     * Written with writeString and read with readString, unlike every other string field, which
     * uses the nullable forms.
     */
    @NonNull
    public final String carId;
    public final String licensePlate;
    public final String model;
    public final String color;
    public final String fuelType;
    public final String transmission;
    public final String imageUrl;
    public final int seats;
    public final String address;
    public final String zone;
    /**
     * Primitive and so always present, while batteryLevel below is boxed and may be null.
     */
    public final byte fuelLevel;
    public final Byte batteryLevel;
    public final double latitude;
    public final double longitude;

    public CarDetails(@NonNull String carId, String licensePlate, String model, String color, String fuelType, String transmission, String imageUrl, int seats, String address, String zone, byte fuelLevel, Byte batteryLevel, double latitude, double longitude) {
        this.carId = carId;
        this.licensePlate = licensePlate;
        this.model = model;
        this.color = color;
        this.fuelType = fuelType;
        this.transmission = transmission;
        this.imageUrl = imageUrl;
        this.seats = seats;
        this.address = address;
        this.zone = zone;
        this.fuelLevel = fuelLevel;
        this.batteryLevel = batteryLevel;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelCodecWriter.write(dest, this, WRITER);
    }
}
