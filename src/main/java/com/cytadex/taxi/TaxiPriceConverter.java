/*
 * Copies a TaxiPrice to the protocol's MVTaxiPrice and back, field by field. It translates RANGE,
 * FIXED and METERED to Range, Fix and Metered, and the reverse. A null type stays null in both
 * directions.
 */
package com.cytadex.taxi;

import androidx.annotation.NonNull;

import com.telmezo.cytadex.protocol.taxi.MVTaxiPrice;
import com.telmezo.cytadex.protocol.taxi.MVTaxiPriceType;

/**
 * Writes a taxi leg's price back into the protocol form it came in.
 */
public final class TaxiPriceConverter {

    private TaxiPriceConverter() {
    }

    @NonNull
    public static MVTaxiPrice toProtocolPrice(@NonNull TaxiPrice price) {
        MVTaxiPriceType priceType = null;
        if (price.type != null) {
            switch (price.type) {
                case RANGE:
                    priceType = MVTaxiPriceType.Range;
                    break;
                case FIXED:
                    priceType = MVTaxiPriceType.Fix;
                    break;
                case METERED:
                    priceType = MVTaxiPriceType.Metered;
                    break;
            }
        }
        // The protocol constructor takes four values, so surgeUrl is set on the object afterwards.
        MVTaxiPrice protocolPrice = new MVTaxiPrice(price.formattedPrice, price.isPromotion, priceType, price.isSurge);
        protocolPrice.surgeUrl = price.surgeUrl;
        return protocolPrice;
    }

    @NonNull
    public static TaxiPrice fromProtocolPrice(@NonNull MVTaxiPrice price) {
        TaxiPrice.TaxiPriceType type = null;
        // A protocol type other than these three cases leaves the type null rather than failing.
        if (price.priceType != null) {
            switch (price.priceType) {
                case Range:
                    type = TaxiPrice.TaxiPriceType.RANGE;
                    break;
                case Fix:
                    type = TaxiPrice.TaxiPriceType.FIXED;
                    break;
                case Metered:
                    type = TaxiPrice.TaxiPriceType.METERED;
                    break;
            }
        }
        // The protocol's price field becomes formattedPrice, and the other fields keep their
        // names.
        return new TaxiPrice(price.price, price.isPromotion, type, price.isSurge, price.surgeUrl);
    }
}
