/*
 * Writes a CarDetails field by field in the order CarDetailsReader reads them; the version passed
 * in goes to the base writer.
 */
package com.cytadex.car.requests;

import androidx.annotation.NonNull;

import java.io.IOException;

import app.serialization.DataWriter;
import app.serialization.ObjectWriter;
import app.serialization.VersionedWriter;

public final class CarDetailsWriter extends VersionedWriter<CarDetails> {

    public CarDetailsWriter(int version) {
        super(version);
    }

    @Override
    public final void writeBody(@NonNull final CarDetails value, @NonNull final DataWriter writer) throws IOException {
        // carId uses the plain string form to match readString in the reader; the other strings
        // use the nullable form in step with readNullableString.
        writer.writeString(value.carId);
        writer.writeNullableString(value.licensePlate);
        writer.writeNullableString(value.model);
        writer.writeNullableString(value.color);
        writer.writeNullableString(value.fuelType);
        writer.writeNullableString(value.transmission);
        writer.writeNullableString(value.imageUrl);
        writer.writeInt(value.seats);
        writer.writeNullableString(value.address);
        writer.writeNullableString(value.zone);
        writer.writeByte(value.fuelLevel);
        // batteryLevel is a boxed Byte that may be null, so it goes with a presence flag.
        writer.writeNullable(value.batteryLevel, ObjectWriter.BYTE);
        writer.writeDouble(value.latitude);
        writer.writeDouble(value.longitude);
    }

}
