/*
 * Writes the three counts of a CarpoolConfirmationRate as ints and reads them back, accepting only
 * version 0. CarpoolDriverSerializer nests it in driver records from version 5 on.
 */
package com.cytadex.carpool;

import androidx.annotation.NonNull;

import java.io.IOException;

import app.serialization.DataReader;
import app.serialization.DataWriter;
import app.serialization.VersionedSerializer;

public final class CarpoolConfirmationRateSerializer extends VersionedSerializer<CarpoolConfirmationRate> {
    public CarpoolConfirmationRateSerializer(int version, Class<CarpoolConfirmationRate> carpoolConfirmationRateClass) {
        super(version, carpoolConfirmationRateClass);
    }

    @Override
    public final boolean isSupportedVersion(int version) {
        return version == 0;
    }

    @NonNull
    @Override
    public final CarpoolConfirmationRate readBody(@NonNull DataReader reader, int version) throws IOException {
        // Confirmed, rejected, pending: the writeBody order. All three are ints, so a mismatch
        // would not fail but would silently swap counts.
        int confirmedCount = reader.readInt();
        int rejectedCount = reader.readInt();
        int pendingCount = reader.readInt();

        return new CarpoolConfirmationRate(confirmedCount, rejectedCount, pendingCount);
    }

    @Override
    public final void writeBody(@NonNull CarpoolConfirmationRate value, @NonNull DataWriter writer) throws IOException {
        writer.writeInt(value.confirmedCount);
        writer.writeInt(value.rejectedCount);
        writer.writeInt(value.pendingCount);
    }
}
