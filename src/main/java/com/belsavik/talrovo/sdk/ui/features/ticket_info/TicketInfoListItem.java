/*
 * The private constructor copies each field from a Builder, so items are made only through
 * Builder.build and cannot change afterwards. Any field left unset on the builder is null in the
 * item.
 */
package com.belsavik.talrovo.sdk.ui.features.ticket_info;

import com.belsavik.talrovo.sdk.ui.configuration.screens.base.Font;

/**
 * One row of the ticket info list: a header over a value and a sub value, each with its font.
 */
public class TicketInfoListItem {

    private final String header;
    private final Font headerFont;
    private final String value;
    private final Font valueFont;
    private final String subValue;
    private final Font subValueFont;

    /**
     * Values are copied at build time, so later calls to the builder's setters do not change items
     * already built, and one builder can build several items.
     */
    private TicketInfoListItem(final Builder builder) {
        this.header = builder.header;
        this.headerFont = builder.headerFont;
        this.value = builder.value;
        this.valueFont = builder.valueFont;
        this.subValue = builder.subValue;
        this.subValueFont = builder.subValueFont;
    }

    public String getHeader() {
        return header;
    }

    public Font getHeaderFont() {
        return headerFont;
    }

    public String getValue() {
        return value;
    }

    public Font getValueFont() {
        return valueFont;
    }

    public String getSubValue() {
        return subValue;
    }

    public Font getSubValueFont() {
        return subValueFont;
    }

    /**
     * Each setter returns the builder itself so calls chain; for example, new
     * Builder().setHeader(h).setValue(v).build() gives an item whose fonts and sub value are null.
     */
    public static class Builder {

        private String header;
        private Font headerFont;
        private String value;
        private Font valueFont;
        private String subValue;
        private Font subValueFont;

        public Builder setHeader(final String header) {
            this.header = header;
            return this;
        }

        public Builder setHeaderFont(final Font headerFont) {
            this.headerFont = headerFont;
            return this;
        }

        public Builder setValue(final String value) {
            this.value = value;
            return this;
        }

        public Builder setValueFont(final Font valueFont) {
            this.valueFont = valueFont;
            return this;
        }

        public Builder setSubValue(final String subValue) {
            this.subValue = subValue;
            return this;
        }

        public Builder setSubValueFont(final Font subValueFont) {
            this.subValueFont = subValueFont;
            return this;
        }

        /**
         * Each call makes a new item from the builder's current values.
         */
        public TicketInfoListItem build() {
            return new TicketInfoListItem(this);
        }
    }
}
