/*
 * Immutable PaymentModel for paying with a saved card, identified by a token and an optional
 * security code; equality and hashing cover both fields.
 */
package com.belsavik.talrovo.sdk.internal.models.purchase;

import java.util.Objects;

public class SavedCard implements PaymentModel {

    private final String token;
    private final String securityCode;

    public SavedCard(String token, String securityCode) {
        this.token = token;
        this.securityCode = securityCode;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        final SavedCard savedCard = (SavedCard) o;
        // The token is compared with its own equals, so it is expected non-null here, while
        // securityCode may be null on either side and two nulls count as equal.
        return token.equals(savedCard.token)
                && Objects.equals(securityCode, savedCard.securityCode);
    }

    public String getSecurityCode() {
        return securityCode;
    }

    public String getToken() {
        return token;
    }

    @Override
    public int hashCode() {
        return Objects.hash(token, securityCode);
    }
}
