/*
 * Immutable name, fare type, strapline and size of a composite product. The private constructor
 * means instances can only be made through the nested Builder. Every field may be null, since
 * equals uses Objects.equals throughout and hashCode uses Objects.hash. The builder's setter names
 * differ from the getters: productName fills name, and ticketStrapline fills productStrapline.
 */
package com.belsavik.talrovo.sdk.models.ticket;

import java.util.Objects;

public class CompositeProductDetails {

    private final String fareType;

    private final String name;

    private final String productStrapline;

    private final Integer size;

    /**
     * Private, so Builder.build is the only way to create an instance.
     */
    private CompositeProductDetails(
            final String fareType,
            final String name,
            final String productStrapline,
            final Integer size) {
        this.fareType = fareType;
        this.name = name;
        this.productStrapline = productStrapline;
        this.size = size;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        final CompositeProductDetails that = (CompositeProductDetails) o;
        // All four comparisons tolerate null. Two instances built from empty builders are equal,
        // because every field is null in both.
        return Objects.equals(fareType, that.fareType)
                && Objects.equals(name, that.name)
                && Objects.equals(productStrapline, that.productStrapline)
                && Objects.equals(size, that.size);
    }

    public String getFareType() {
        return fareType;
    }

    public String getName() {
        return name;
    }

    public String getProductStrapline() {
        return productStrapline;
    }

    public Integer getSize() {
        return size;
    }

    @Override
    public int hashCode() {
        return Objects.hash(fareType, name, productStrapline, size);
    }

    /**
     * Mutable builder whose setters return the same builder for chaining. A field that is never
     * set stays null. build() can be called more than once, and each call makes a new instance
     * from the current values.
     */
    public static final class Builder {

        private String fareType;

        private String productName;

        private String ticketStrapline;

        private Integer size;

        private Builder() {}

        public CompositeProductDetails build() {
            // The argument order maps productName to name and ticketStrapline to productStrapline,
            // so swapping these arguments would cross the two strings.
            return new CompositeProductDetails(fareType, productName, ticketStrapline, size);
        }

        public Builder fareType(final String fareType) {
            this.fareType = fareType;
            return this;
        }

        public Builder productName(final String productName) {
            this.productName = productName;
            return this;
        }

        public Builder size(final Integer size) {
            this.size = size;
            return this;
        }

        public Builder ticketStrapline(final String ticketStrapline) {
            this.ticketStrapline = ticketStrapline;
            return this;
        }
    }
}
