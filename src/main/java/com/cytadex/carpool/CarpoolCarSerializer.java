/*
 * Reads and writes a CarpoolCar as three nullable strings, model, color and then licence plate,
 * accepting only version 0.
 */
package com.cytadex.carpool;

import androidx.annotation.NonNull;

import java.io.IOException;

import app.serialization.DataReader;
import app.serialization.DataWriter;
import app.serialization.VersionedSerializer;

/**
 * Parcelable Serializer for the {@link CarpoolCar} model
 */
public final class CarpoolCarSerializer extends VersionedSerializer<CarpoolCar> {
    public CarpoolCarSerializer(int version, Class<CarpoolCar> carTypeClass) {
        super(version, carTypeClass);
    }

    @Override
    public final boolean isSupportedVersion(int version) {
        return version == 0;
    }

    @NonNull
    @Override
    public final CarpoolCar readBody(@NonNull DataReader reader, int i) throws IOException {
        // Order must match writeBody below, since each read consumes the next value written; all
        // three are strings, so a mismatch would swap fields without failing.
        String model = reader.readNullableString();
        String color = reader.readNullableString();
        String licensePlate = reader.readNullableString();
        return new CarpoolCar(model, color, licensePlate);
    }

    @Override
    public final void writeBody(@NonNull CarpoolCar value, @NonNull DataWriter writer) throws IOException {
        writer.writeNullableString(value.model);
        writer.writeNullableString(value.color);
        writer.writeNullableString(value.licensePlate);
    }
}
