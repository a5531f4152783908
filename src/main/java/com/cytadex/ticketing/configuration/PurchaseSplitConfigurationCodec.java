/*
 * Serializes a PurchaseSplitConfiguration as nothing but its amount, written and read as a
 * nullable BigDecimal. readBody and writeBody must stay in step, each handling exactly one
 * nullable BigDecimal.
 */
package com.cytadex.ticketing.configuration;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.math.BigDecimal;

import app.serialization.DataReader;
import app.serialization.DataWriter;
import app.serialization.VersionedSerializer;

import app.serializers.TypeSerializers;

public final class PurchaseSplitConfigurationCodec extends VersionedSerializer<PurchaseSplitConfiguration> {

    public PurchaseSplitConfigurationCodec(int version, Class<PurchaseSplitConfiguration> type) {
        super(version, type);
    }

    @Override
    public final boolean isSupportedVersion(int version) {
        // Only version 0 is accepted. readBody ignores its version argument, so any other body
        // layout would need a version check there as well.
        return version == 0;
    }

    @NonNull
    @Override
    public final PurchaseSplitConfiguration readBody(DataReader in, int version) throws IOException {
        // A null amount read here is passed on unchanged to the constructor.
        BigDecimal amount = in.readNullable(TypeSerializers.bigDecimalSerializer);
        return new PurchaseSplitConfiguration(amount);
    }

    @Override
    public final void writeBody(@NonNull PurchaseSplitConfiguration value, DataWriter out) throws IOException {
        out.writeNullable(value.amount, TypeSerializers.bigDecimalSerializer);
    }
}
