/*
 * Immutable barcode value holding a payload, an encoding type and format, a symbology, an optional
 * name, and primary and dynamic flags, compared by value.
 */
package com.belsavik.talrovo.sdk.models.ticket;

import java.util.Objects;

public class Barcode {

    private final String payload;
    private final String encodingType;
    private final String encodingFormat;
    private final String symbology;
    private final String name;
    private final boolean primary;
    private final boolean dynamic;

    public Barcode(
            final String payload,
            final String encodingType,
            final String encodingFormat,
            final String symbology,
            final String name,
            final boolean primary,
            final boolean dynamic) {
        this.payload = payload;
        this.encodingType = encodingType;
        this.encodingFormat = encodingFormat;
        this.symbology = symbology;
        this.name = name;
        this.primary = primary;
        this.dynamic = dynamic;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        final Barcode barcode = (Barcode) o;
        // payload, encodingType, encodingFormat and symbology are dereferenced on this side and
        // must be non-null; only name may be null. The two flags are compared first and end the
        // check early on a mismatch.
        return primary == barcode.primary
                && dynamic == barcode.dynamic
                && payload.equals(barcode.payload)
                && encodingType.equals(barcode.encodingType)
                && encodingFormat.equals(barcode.encodingFormat)
                && symbology.equals(barcode.symbology)
                && Objects.equals(name, barcode.name);
    }

    public String getEncodingFormat() {
        return encodingFormat;
    }

    public String getEncodingType() {
        return encodingType;
    }

    public String getName() {
        return name;
    }

    public String getPayload() {
        return payload;
    }

    public String getSymbology() {
        return symbology;
    }

    @Override
    public int hashCode() {
        // Hashes all seven fields that equals compares. Objects.hash tolerates a null name and
        // boxes the two flags.
        return Objects.hash(
                payload, encodingType, encodingFormat, symbology, name, primary, dynamic);
    }

    public boolean isDynamic() {
        return dynamic;
    }

    public boolean isPrimary() {
        return primary;
    }
}
