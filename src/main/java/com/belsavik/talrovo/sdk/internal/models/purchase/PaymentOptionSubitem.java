/*
 * Holds one browseable entry of a payment option: a label, session id, 3DS flag, type, web link,
 * biller id, upc, and optional lower and upper limits. Values are stored as given. Equality and
 * hashing cover all nine fields and treat null as a value, so any object field may be absent.
 */
package com.belsavik.talrovo.sdk.internal.models.purchase;

import java.util.Objects;

public class PaymentOptionSubitem {

    private final String label;
    private final String sessionId;
    private final boolean supports3ds;
    private final String type;
    // external web payment links
    private final String url;
    private final String billerId;
    private final String upc;
    /**
     * Boxed Longs, so either limit may be null. Nothing checks that lowerLimit does not exceed
     * upperLimit.
     */
    private final Long lowerLimit;
    private final Long upperLimit;

    /**
     * Parameters follow the field declaration order. label, sessionId, type, url, billerId and upc
     * are all Strings, so positional mix-ups compile without error.
     */
    public PaymentOptionSubitem(
            final String label,
            final String sessionId,
            final boolean supports3ds,
            final String type,
            final String url,
            final String billerId,
            final String upc,
            final Long lowerLimit,
            final Long upperLimit) {

        this.label = label;
        this.sessionId = sessionId;
        this.supports3ds = supports3ds;
        this.type = type;
        this.url = url;
        this.billerId = billerId;
        this.upc = upc;
        this.lowerLimit = lowerLimit;
        this.upperLimit = upperLimit;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        final PaymentOptionSubitem that = (PaymentOptionSubitem) o;
        // Only supports3ds is primitive and compared with ==. Every other field uses
        // Objects.equals, so two subitems whose url is null are equal when everything else
        // matches.
        return supports3ds == that.supports3ds
                && Objects.equals(label, that.label)
                && Objects.equals(sessionId, that.sessionId)
                && Objects.equals(type, that.type)
                && Objects.equals(url, that.url)
                && Objects.equals(billerId, that.billerId)
                && Objects.equals(upc, that.upc)
                && Objects.equals(lowerLimit, that.lowerLimit)
                && Objects.equals(upperLimit, that.upperLimit);
    }

    public String getBillerId() {
        return billerId;
    }

    public String getLabel() {
        return label;
    }

    public Long getLowerLimit() {
        return lowerLimit;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getType() {
        return type;
    }

    public String getUpc() {
        return upc;
    }

    public Long getUpperLimit() {
        return upperLimit;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public int hashCode() {
        return Objects.hash(label, sessionId, supports3ds, type, url, billerId, upc, lowerLimit, upperLimit);
    }

    public boolean supports3ds() {
        return supports3ds;
    }
}
