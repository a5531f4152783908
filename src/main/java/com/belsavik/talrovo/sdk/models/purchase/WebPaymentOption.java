/*
 * Immutable label, session id, type and URL for one web payment option, compared by value.
 */
package com.belsavik.talrovo.sdk.models.purchase;

import java.util.Objects;

public class WebPaymentOption {

    private final String label;
    private final String sessionId;
    private final String type;
    private final String url;

    public WebPaymentOption(
            final String label, final String sessionId, final String type, final String url) {
        this.label = label;
        this.sessionId = sessionId;
        this.type = type;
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
        final WebPaymentOption that = (WebPaymentOption) o;
        // label, type and url are dereferenced on this side and must be non-null; only sessionId
        // may be null. Objects.hash in hashCode accepts null in all four fields.
        return label.equals(that.label)
                && Objects.equals(sessionId, that.sessionId)
                && type.equals(that.type)
                && url.equals(that.url);
    }

    @Override
    public int hashCode() {
        return Objects.hash(label, sessionId, type, url);
    }
}
