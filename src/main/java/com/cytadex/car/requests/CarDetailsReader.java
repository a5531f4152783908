/*
 * Rebuilds a CarDetails from a codec stream, accepting only version 0, the version
 * CarDetails.WRITER writes.
 */
package com.cytadex.car.requests;

import androidx.annotation.NonNull;

import java.io.IOException;

import app.serialization.DataReader;
import app.serialization.ObjectReader;
import app.serialization.VersionedReader;

public final class CarDetailsReader extends VersionedReader<CarDetails> {

    public CarDetailsReader(Class<CarDetails> carDetailsClass) {
        super(carDetailsClass);
    }

    @Override
    public final boolean isSupportedVersion(int version) {
        return version == 0;
    }

    @Override
    @SuppressWarnings("ConstantConditions")
    public final CarDetails readBody(@NonNull DataReader reader, int version) throws IOException {
        // Reads must follow CarDetailsWriter.writeBody exactly, because each read consumes the
        // bytes of the matching write and a swapped pair would shift every later field. carId
        // alone is read without the nullable form.
        String carId = reader.readString();
        String licensePlate = reader.readNullableString();
        String model = reader.readNullableString();
        String color = reader.readNullableString();
        String fuelType = reader.readNullableString();
        String transmission = reader.readNullableString();
        String imageUrl = reader.readNullableString();
        int seats = reader.readInt();
        String address = reader.readNullableString();
        String zone = reader.readNullableString();
        byte fuelLevel = reader.readByte();
        // Read with its presence flag, so a car parceled without a batteryLevel comes back without one.
        Byte batteryLevel = reader.readNullable(ObjectReader.BYTE);
        // Latitude then longitude, the same order the writer uses; both are doubles, so swapping
        // them would not fail but would mirror the position.
        double latitude = reader.readDouble();
        double longitude = reader.readDouble();
        return new CarDetails(carId, licensePlate, model, color,
                fuelType, transmission, imageUrl, seats,
                address, zone, fuelLevel, batteryLevel,
                latitude, longitude);
    }

}
