/*
 * Parcelable value holding a driver's car model, color and licence plate, any of which may be
 * null. A single CarpoolCarSerializer at version 0 both writes and reads it, and equality and
 * hashing use all three fields.
 */
package com.cytadex.carpool;

import app.hashing.HashUtils;

import android.os.Parcel;
import android.os.Parcelable;

import app.util.MiscUtils;

import app.serialization.ParcelCodecReader;
import app.serialization.ParcelCodecWriter;

/**
 * A junction model object that wraps information about driver's car
 */
public class CarpoolCar implements Parcelable {

    /**
     * Also used by CarpoolDriverSerializer to write and read the car inside a driver record, so
     * changing this layout changes that one too.
     */
    public static final CarpoolCarSerializer SERIALIZER = new CarpoolCarSerializer(0, CarpoolCar.class);

    public final String model;
    public final String color;
    public final String licensePlate;

    public static final Creator<CarpoolCar> CREATOR = new Creator<CarpoolCar>() {
        @Override
        public CarpoolCar createFromParcel(Parcel in) {
            return ParcelCodecReader.read(in, SERIALIZER);
        }

        @Override
        public CarpoolCar[] newArray(int size) {
            return new CarpoolCar[size];
        }
    };

    public CarpoolCar(String model, String color, String licensePlate) {
        this.model = model;
        this.color = color;
        this.licensePlate = licensePlate;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelCodecWriter.write(dest, this, SERIALIZER);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof CarpoolCar)) {
            return false;
        }

        CarpoolCar other = (CarpoolCar) obj;
        // Compares each of the three fields with MiscUtils.equalsNullSafe, the same three fields
        // hashCode combines.
        return MiscUtils.equalsNullSafe(model, other.model)
                && MiscUtils.equalsNullSafe(color, other.color)
                && MiscUtils.equalsNullSafe(licensePlate, other.licensePlate);
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals, so equal cars get equal hash codes; safeHashCode is used
        // because any field may be null.
        return HashUtils.hashInts(HashUtils.safeHashCode(model),
                HashUtils.safeHashCode(color),
                HashUtils.safeHashCode(licensePlate));
    }
}
