/*
 * Holds a taxi ride's quoted price for display and carries it through CODER. CODER writes the five
 * fields in declaration order and reads them back in that same order. The price type travels as
 * its enum ordinal, with -1 for none.
 */
package com.cytadex.taxi;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;

import app.serialization.DataReader;
import app.serialization.DataWriter;
import app.serialization.Serializer;

/**
 * The price a taxi provider quotes for a ride, as the server formats it for display.
 */
public final class TaxiPrice {

    /**
     * How the price is given: a range, a fixed amount, or the taximeter's count.
     */
    public enum TaxiPriceType {
        /**
         * The order of these constants is stored, because CODER writes the ordinal. Inserting or
         * reordering them changes what saved prices read back as.
         */
        RANGE,
        FIXED,
        METERED
    }

    @Nullable
    public final String formattedPrice;

    public final boolean isPromotion;

    @Nullable
    public final TaxiPriceType type;

    public final boolean isSurge;

    @Nullable
    public final String surgeUrl;

    public TaxiPrice(@Nullable String formattedPrice, boolean isPromotion, @Nullable TaxiPriceType type, boolean isSurge, @Nullable String surgeUrl) {
        this.formattedPrice = formattedPrice;
        this.isPromotion = isPromotion;
        this.type = type;
        this.isSurge = isSurge;
        this.surgeUrl = surgeUrl;
    }

    public static final Serializer<TaxiPrice> CODER = new Serializer<TaxiPrice>() {
        @Override
        public void write(@NonNull TaxiPrice price, DataWriter writer) throws IOException {
            writer.writeNullableString(price.formattedPrice);
            writer.writeBoolean(price.isPromotion);
            // RANGE writes 0, FIXED writes 1, METERED writes 2, and a null type writes -1.
            writer.writeInt(price.type != null ? price.type.ordinal() : -1);
            writer.writeBoolean(price.isSurge);
            writer.writeNullableString(price.surgeUrl);
        }

        @Override
        public TaxiPrice read(DataReader reader) throws IOException {
            String formattedPrice = reader.readNullableString();
            boolean isPromotion = reader.readBoolean();
            int type = reader.readInt();
            // Java evaluates arguments left to right, so isSurge and then surgeUrl are read in the
            // order write put them. Any negative stored type maps back to null.
            return new TaxiPrice(formattedPrice, isPromotion, type >= 0 ? TaxiPriceType.values()[type] : null, reader.readBoolean(), reader.readNullableString());
        }
    };
}
