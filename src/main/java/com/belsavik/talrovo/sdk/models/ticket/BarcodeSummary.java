/*
 * Reduced barcode description holding a name, a symbology and a dynamic flag, compared by value.
 */
package com.belsavik.talrovo.sdk.models.ticket;

import java.util.Objects;

public class BarcodeSummary {

    private final String name;
    private final String symbology;
    private final boolean dynamic;

    public BarcodeSummary(String name, String symbology, boolean dynamic) {
        this.name = name;
        this.symbology = symbology;
        this.dynamic = dynamic;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        BarcodeSummary that = (BarcodeSummary) o;
        // symbology is dereferenced on this side and must be non-null, while name may be null.
        // Example: two summaries with a null name, the same symbology and the same flag are equal.
        return dynamic == that.dynamic
                && Objects.equals(name, that.name)
                && symbology.equals(that.symbology);
    }

    public String getName() {
        return name;
    }

    public String getSymbology() {
        return symbology;
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, symbology, dynamic);
    }

    public boolean isDynamic() {
        return dynamic;
    }
}
