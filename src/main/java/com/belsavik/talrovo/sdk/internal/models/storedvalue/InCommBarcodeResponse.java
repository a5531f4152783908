/*
 * Immutable barcode result pairing a barcode string with an expirationDate held as a long;
 * equality and hashing use both.
 */
package com.belsavik.talrovo.sdk.internal.models.storedvalue;

import java.util.Objects;

public class InCommBarcodeResponse {

    private final String barcode;
    /**
     * Primitive long, so an expiration value is always present and compared with ==, while barcode
     * may be null and is compared null-safely.
     */
    private final long expirationDate;

    public InCommBarcodeResponse(String barcode, long expirationDate) {
        this.barcode = barcode;
        this.expirationDate = expirationDate;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        final InCommBarcodeResponse that = (InCommBarcodeResponse) o;
        return Objects.equals(barcode, that.barcode)
                && expirationDate == that.expirationDate;
    }

    public String getBarcode() {
        return barcode;
    }

    public long getExpirationDate() {
        return expirationDate;
    }

    @Override
    public int hashCode() {
        return Objects.hash(barcode, expirationDate);
    }
}
