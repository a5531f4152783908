/*
 * Base for request bodies that carry one mutable RequestHeader. Subclasses inherit equality and
 * hashing based only on that header.
 */
package com.belsavik.talrovo.sdk.internal.models.network;

public abstract class BrokerRequest {

    private RequestHeader header;

    @Override
    public boolean equals(final Object thatObject) {
        if (this == thatObject) {
            return true;
        }
        // getClass rather than instanceof keeps two different request subclasses unequal even when
        // their headers match. Fields declared in subclasses take no part here.
        if (thatObject == null || getClass() != thatObject.getClass()) {
            return false;
        }
        final BrokerRequest that = (BrokerRequest) thatObject;

        return this.header != null ? this.header.equals(that.header) : that.header == null;
    }

    public RequestHeader getHeader() {
        return this.header;
    }

    @Override
    public int hashCode() {
        return this.header != null
                ? this.header.hashCode()
                : 0;
    }

    public void setHeader(final RequestHeader header) {
        this.header = header;
    }
}
