/*
 * Reads and writes a CarpoolCompany as two nullable strings, name then website, at version 0 only;
 * CarpoolDriverSerializer nests it inside driver records from version 3 on.
 */
package com.cytadex.carpool;

import androidx.annotation.NonNull;

import java.io.IOException;

import app.serialization.DataReader;
import app.serialization.DataWriter;
import app.serialization.VersionedSerializer;

public final class CarpoolCompanySerializer extends VersionedSerializer<CarpoolCompany> {
    public CarpoolCompanySerializer(int version, Class<CarpoolCompany> type) {
        super(version, type);
    }

    @Override
    public final boolean isSupportedVersion(int version) {
        return version == 0;
    }

    @NonNull
    @Override
    public final CarpoolCompany readBody(@NonNull DataReader reader, int version) throws IOException {
        // Same order as writeBody; swapping the two reads would turn names into websites without
        // any error.
        String name = reader.readNullableString();
        String website = reader.readNullableString();
        return new CarpoolCompany(name, website);
    }

    @Override
    public final void writeBody(@NonNull CarpoolCompany value, @NonNull DataWriter writer) throws IOException {
        writer.writeNullableString(value.name);
        writer.writeNullableString(value.website);
    }
}
