/*
 * Immutable description of a cash payment option: a type, lower and upper Money limits, and
 * billerId, upc and url strings, all fixed at construction. Equality and hashing cover all six
 * fields.
 */
package com.belsavik.talrovo.sdk.internal.models.storedvalue;

import com.belsavik.talrovo.sdk.models.common.Money;

import java.util.Objects;

public class CashPaymentOptionInternal {

    private final String type;
    private final Money lowerLimit;
    private final Money upperLimit;
    private final String billerId;
    private final String upc;
    private final String url;

    public CashPaymentOptionInternal(
            String type,
            Money lowerLimit,
            Money upperLimit,
            String billerId,
            String upc,
            String url
    ) {
        this.type = type;
        this.lowerLimit = lowerLimit;
        this.upperLimit = upperLimit;
        this.billerId = billerId;
        this.upc = upc;
        this.url = url;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        final CashPaymentOptionInternal that = (CashPaymentOptionInternal) o;
        // All six fields are compared through their own equals, so each is expected non-null on
        // this instance; the two limits compare by Money's equals.
        return type.equals(that.type)
                && lowerLimit.equals(that.lowerLimit)
                && upperLimit.equals(that.upperLimit)
                && billerId.equals(that.billerId)
                && upc.equals(that.upc)
                && url.equals(that.url);
    }

    @Override
    public int hashCode() {
        return Objects.hash(type, lowerLimit, upperLimit, billerId, upc, url);
    }
}
