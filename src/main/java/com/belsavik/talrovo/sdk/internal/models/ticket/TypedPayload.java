/*
 * Carries one payload string with six attributes: four more strings and two nullable Boolean
 * flags. Every field is set through a setter. equals and hashCode both cover all seven fields, so
 * two instances match only when each field is equal or null on both sides.
 */
package com.belsavik.talrovo.sdk.internal.models.ticket;

import java.util.Objects;

public class TypedPayload {

    private Boolean dynamic;
    private String encodingFormat;
    private String encodingType;
    private String name;
    private String payload;
    private Boolean primary;
    private String symbology;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Comparing getClass rather than using instanceof means a subclass instance never equals a
        // TypedPayload.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        final TypedPayload that = (TypedPayload) obj;
        return Objects.equals(payload, that.payload)
                && Objects.equals(encodingType, that.encodingType)
                && Objects.equals(encodingFormat, that.encodingFormat)
                && Objects.equals(symbology, that.symbology)
                && Objects.equals(primary, that.primary)
                && Objects.equals(dynamic, that.dynamic)
                && Objects.equals(name, that.name);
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
        // Hashes the same seven fields that equals compares, so equal instances always get equal
        // hashes.
        return Objects.hash(payload, encodingType, encodingFormat, symbology, primary, dynamic, name);
    }

    /**
     * Returns the boxed flag as stored; it stays null until setDynamic is called, and a caller
     * writing if (p.isDynamic()) then gets a NullPointerException from unboxing.
     */
    public Boolean isDynamic() {
        return dynamic;
    }

    public Boolean isPrimary() {
        return primary;
    }

    public void setDynamic(final Boolean dynamic) {
        this.dynamic = dynamic;
    }

    public void setEncodingFormat(final String encodingFormat) {
        this.encodingFormat = encodingFormat;
    }

    public void setEncodingType(final String encodingType) {
        this.encodingType = encodingType;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public void setPayload(final String payload) {
        this.payload = payload;
    }

    public void setPrimary(final Boolean primary) {
        this.primary = primary;
    }

    public void setSymbology(final String symbology) {
        this.symbology = symbology;
    }
}
