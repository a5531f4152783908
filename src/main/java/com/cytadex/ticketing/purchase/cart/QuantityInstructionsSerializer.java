/*
 * Encodes QuantityInstructions as a single int holding maxAllowedQuantity and accepts only body
 * version 0.
 */
package com.cytadex.ticketing.purchase.cart;

import androidx.annotation.NonNull;

import java.io.IOException;

import app.serialization.DataReader;
import app.serialization.DataWriter;
import app.serialization.VersionedSerializer;

public final class QuantityInstructionsSerializer extends VersionedSerializer {

    public QuantityInstructionsSerializer(int version, @NonNull Class<?> objectClass) {
        super(version, objectClass);
    }

    @Override
    public final boolean isSupportedVersion(int version) {
        // Any other version is rejected, so a new layout would need this check widened along with
        // readBody.
        return version == 0;
    }

    @NonNull
    @Override
    public final Object readBody(DataReader dataReader, int bodyVersion) throws IOException {
        int maxAllowedQuantity = dataReader.readInt();
        // The object is built through the constructor, so any stored value that checkPositive
        // rejects fails on read instead of creating an instance.
        return new QuantityInstructions(maxAllowedQuantity);
    }

    @Override
    public final void writeBody(@NonNull Object object, DataWriter dataWriter) throws IOException {
        QuantityInstructions quantityInstructions = (QuantityInstructions) object;
        dataWriter.writeInt(quantityInstructions.maxAllowedQuantity);
    }
}
