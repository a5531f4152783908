/*
 * Reads and writes ClearanceProviderInstructions as server key, provider type and property map, in
 * that fixed order, and accepts data written at versions 0 and 1.
 */
package com.cytadex.payment.clearance.model;

import androidx.annotation.NonNull;

import com.cytadex.payment.clearance.ClearanceProviderType;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import app.serialization.ContainerTypes;
import app.serialization.DataReader;
import app.serialization.DataWriter;
import app.serialization.ObjectReader;
import app.serialization.VersionedSerializer;

public final class ClearanceProviderInstructionsCoder extends VersionedSerializer {
    public ClearanceProviderInstructionsCoder(int version, Class type) {
        super(version, type);
    }

    @Override
    public final boolean isSupportedVersion(int version) {
        // Only versions 0 and 1 are accepted; version 0 data lacks the property map.
        return (version >= 0) && (version <= 1);
    }

    @Override
    @NonNull
    public final ClearanceProviderInstructions readBody(DataReader in, int version) throws IOException {
        String serverKey = in.readString();
        // The type is read and written with CODER. These two must stay matched byte for byte.
        ClearanceProviderType type = ClearanceProviderType.CODER.read(in);
        Map<String, String> properties;
        // Version 0 records end after the type, so they get an empty map instead of a map read
        // from the stream.
        if (version >= 1) {
            properties = in.readMap(ObjectReader.STRING, ObjectReader.STRING, new HashMap<>());
        } else {
            properties = Collections.emptyMap();
        }
        return new ClearanceProviderInstructions(serverKey, type, properties);
    }

    @Override
    public final void writeBody(@NonNull Object o, DataWriter out) throws IOException {
        ClearanceProviderInstructions value = (ClearanceProviderInstructions) o;
        out.writeString(value.serverKey);
        ClearanceProviderType.CODER.write(value.type, out);
        // The map is always written, so this output matches the version 1 layout that readBody
        // expects.
        out.writeMap(value.properties, ContainerTypes.STRING, ContainerTypes.STRING);
    }
}
