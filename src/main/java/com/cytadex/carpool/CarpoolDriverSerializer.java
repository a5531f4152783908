/*
 * Reads and writes CarpoolDriver records in a versioned layout where each version appends fields
 * to the one before. writeBody always writes the full version 5 layout, and readBody picks a
 * reader by the stored version; each readN reads the same leading fields as the previous one plus
 * the fields its version appended, filling the rest with defaults. Version 0 ends at phone,
 * version 1 adds rating count, completed trips, vehicle year and creation time, version 2
 * language, version 3 company, version 4 verified and version 5 the confirmation rate.
 */
package com.cytadex.carpool;

import android.net.Uri;

import androidx.annotation.NonNull;

import java.io.IOException;

import app.serialization.DataReader;
import app.serialization.DataWriter;
import app.serialization.VersionedSerializer;

import app.serializers.TypeSerializers;

public final class CarpoolDriverSerializer extends VersionedSerializer<CarpoolDriver> {
    public CarpoolDriverSerializer(int version, Class<CarpoolDriver> type) {
        super(version, type);
    }

    @Override
    public final boolean isSupportedVersion(int version) {
        return version <= 5;
    }

    @NonNull
    @Override
    public final CarpoolDriver readBody(@NonNull DataReader reader, int version) throws IOException {
        // For example, a driver stored at version 3 goes to read3, which stops after company and
        // returns verified as false and a null confirmation rate.
        switch (version) {
            case 1:
                return read1(reader);
            case 2:
                return read2(reader);
            case 3:
                return read3(reader);
            case 4:
                return read4(reader);
            case 5:
                return read5(reader);
            default:
                return read0(reader);
        }
    }

    @Override
    public final void writeBody(@NonNull CarpoolDriver value, @NonNull DataWriter writer) throws IOException {
        // Required strings use writeString and optional ones writeNullableString; every read
        // method mirrors each choice with readString or readNullableString.
        writer.writeString(value.id);
        writer.writeString(value.firstName);
        writer.writeString(value.lastName);
        writer.writeNullableString(value.photoUrl);
        // The car is written inline: its serializer version followed by its body
        writer.writeInt(CarpoolCar.SERIALIZER.version);
        CarpoolCar.SERIALIZER.writeBody(value.car, writer);
        writer.writeFloat(value.rating);
        // Nullable objects go through writeNullable with their own serializer, matching
        // readNullable with the same serializer in each read method.
        writer.writeNullable(value.imageUri, TypeSerializers.uriSerializer);
        writer.writeInt(value.tripCount);
        writer.writeNullableString(value.phone);
        // Stream order is ratingCount, completedTrips, vehicleYear, createdAt, which differs from
        // the constructor's parameter order; the readers read in this stream order and then place
        // each value by name.
        writer.writeInt(value.ratingCount);
        writer.writeInt(value.completedTrips);
        writer.writeInt(value.vehicleYear);
        writer.writeLong(value.createdAt);
        writer.writeNullableString(value.language);
        // Nested records use the shared serializers on CarpoolCompany and CarpoolConfirmationRate,
        // so changing those layouts changes this one as well.
        writer.writeNullable(value.company, CarpoolCompany.SERIALIZER);
        writer.writeBoolean(value.verified);
        // Last field of version 5; a new field must go after it and be read only in a new read
        // branch, so data of every earlier version still ends where it did.
        writer.writeNullable(value.confirmationRate, CarpoolConfirmationRate.SERIALIZER);
    }

    /**
     * Reads the version 0 layout, which ends at phone; rating count, vehicle year, creation time
     * and completed trips become 0, language and company null, verified false and the confirmation
     * rate null.
     */
    private static CarpoolDriver read0(@NonNull final DataReader reader) throws IOException {
        // The fields through phone are identical in every version, so each readN repeats them in
        // the same order.
        String id = reader.readString();
        String firstName = reader.readString();
        String lastName = reader.readString();
        String photoUrl = reader.readNullableString();
        CarpoolCar carpoolCar = CarpoolCar.SERIALIZER.read(reader);
        float rating = reader.readFloat();
        Uri imageUri = reader.readNullable(TypeSerializers.uriSerializer);
        int tripCount = reader.readInt();
        String phone = reader.readNullableString();
        return new CarpoolDriver(id, firstName, lastName,
                photoUrl, carpoolCar, rating,
                imageUri, tripCount, phone,
                0, 0, 0,
                0, null, null,
                false, null);
    }

    /**
     * Version 1 layout: the version 0 fields followed by rating count, completed trips, vehicle
     * year and creation time; language and later fields get defaults.
     */
    private static CarpoolDriver read1(@NonNull final DataReader reader) throws IOException {
        String id = reader.readString();
        String firstName = reader.readString();
        String lastName = reader.readString();
        String photoUrl = reader.readNullableString();
        CarpoolCar carpoolCar = CarpoolCar.SERIALIZER.read(reader);
        float rating = reader.readFloat();
        Uri imageUri = reader.readNullable(TypeSerializers.uriSerializer);
        int tripCount = reader.readInt();
        String phone = reader.readNullableString();
        int ratingCount = reader.readInt();
        int completedTrips = reader.readInt();
        int vehicleYear = reader.readInt();
        long createdAt = reader.readLong();
        // Arguments follow constructor order, so vehicleYear is passed before completedTrips even
        // though it was read after it.
        return new CarpoolDriver(id, firstName, lastName,
                photoUrl, carpoolCar, rating,
                imageUri, tripCount, phone,
                ratingCount, vehicleYear, createdAt,
                completedTrips, null, null,
                false, null);
    }

    /**
     * Version 2 adds language after the creation time; company, verified and confirmation rate
     * become null, false and null.
     */
    private static CarpoolDriver read2(@NonNull final DataReader reader) throws IOException {
        String id = reader.readString();
        String firstName = reader.readString();
        String lastName = reader.readString();
        String photoUrl = reader.readNullableString();
        CarpoolCar carpoolCar = CarpoolCar.SERIALIZER.read(reader);
        float rating = reader.readFloat();
        Uri imageUri = reader.readNullable(TypeSerializers.uriSerializer);
        int tripCount = reader.readInt();
        String phone = reader.readNullableString();
        int ratingCount = reader.readInt();
        int completedTrips = reader.readInt();
        int vehicleYear = reader.readInt();
        long createdAt = reader.readLong();
        String language = reader.readNullableString();
        return new CarpoolDriver(id, firstName, lastName,
                photoUrl, carpoolCar, rating,
                imageUri, tripCount, phone,
                ratingCount, vehicleYear, createdAt,
                completedTrips, language, null,
                false, null);
    }

    /**
     * Version 3 adds an optional company after language; verified defaults to false and the
     * confirmation rate to null.
     */
    private static CarpoolDriver read3(@NonNull final DataReader reader) throws IOException {
        String id = reader.readString();
        String firstName = reader.readString();
        String lastName = reader.readString();
        String photoUrl = reader.readNullableString();
        CarpoolCar carpoolCar = CarpoolCar.SERIALIZER.read(reader);
        float rating = reader.readFloat();
        Uri imageUri = reader.readNullable(TypeSerializers.uriSerializer);
        int tripCount = reader.readInt();
        String phone = reader.readNullableString();
        int ratingCount = reader.readInt();
        int completedTrips = reader.readInt();
        int vehicleYear = reader.readInt();
        long createdAt = reader.readLong();
        String language = reader.readNullableString();
        CarpoolCompany company = reader.readNullable(CarpoolCompany.SERIALIZER);
        return new CarpoolDriver(id, firstName, lastName,
                photoUrl, carpoolCar, rating,
                imageUri, tripCount, phone,
                ratingCount, vehicleYear, createdAt,
                completedTrips, language, company,
                false, null);
    }

    /**
     * Version 4 adds the verified flag after company; only the confirmation rate is left null.
     */
    private static CarpoolDriver read4(@NonNull final DataReader reader) throws IOException {
        String id = reader.readString();
        String firstName = reader.readString();
        String lastName = reader.readString();
        String photoUrl = reader.readNullableString();
        CarpoolCar carpoolCar = CarpoolCar.SERIALIZER.read(reader);
        float rating = reader.readFloat();
        Uri imageUri = reader.readNullable(TypeSerializers.uriSerializer);
        int tripCount = reader.readInt();
        String phone = reader.readNullableString();
        int ratingCount = reader.readInt();
        int completedTrips = reader.readInt();
        int vehicleYear = reader.readInt();
        long createdAt = reader.readLong();
        String language = reader.readNullableString();
        CarpoolCompany company = reader.readNullable(CarpoolCompany.SERIALIZER);
        boolean verified = reader.readBoolean();
        return new CarpoolDriver(id, firstName, lastName,
                photoUrl, carpoolCar, rating,
                imageUri, tripCount, phone,
                ratingCount, vehicleYear, createdAt,
                completedTrips, language, company,
                verified, null);
    }

    /**
     * Reads the full version 5 layout, the exact mirror of writeBody; the two must change
     * together.
     */
    private static CarpoolDriver read5(@NonNull final DataReader reader) throws IOException {
        String id = reader.readString();
        String firstName = reader.readString();
        String lastName = reader.readString();
        String photoUrl = reader.readNullableString();
        CarpoolCar carpoolCar = CarpoolCar.SERIALIZER.read(reader);
        float rating = reader.readFloat();
        Uri imageUri = reader.readNullable(TypeSerializers.uriSerializer);
        int tripCount = reader.readInt();
        String phone = reader.readNullableString();
        int ratingCount = reader.readInt();
        int completedTrips = reader.readInt();
        int vehicleYear = reader.readInt();
        long createdAt = reader.readLong();
        String language = reader.readNullableString();
        CarpoolCompany company = reader.readNullable(CarpoolCompany.SERIALIZER);
        boolean verified = reader.readBoolean();
        CarpoolConfirmationRate confirmationRate = reader.readNullable(CarpoolConfirmationRate.SERIALIZER);
        return new CarpoolDriver(id, firstName, lastName,
                photoUrl, carpoolCar, rating,
                imageUri, tripCount, phone,
                ratingCount, vehicleYear, createdAt,
                completedTrips, language, company,
                verified, confirmationRate);
    }
}
