/*
 * PaymentData created only through the nested Builder, which requires a token and passes the
 * optional security code and email address through StringUtils.getNonEmptyOrNull before the
 * private constructor fixes them. Callers set fields in any order on the Builder and then call
 * build; the result exposes the values through getters and compares by all three fields.
 */
package com.belsavik.talrovo.sdk.internal.models.purchase;

import com.belsavik.talrovo.sdk.exception.TalroVoSdkException;
import com.belsavik.talrovo.sdk.helpers.StringUtils;
import com.belsavik.talrovo.sdk.models.purchase.PaymentData;

import java.util.Objects;

public class SavedCardPaymentData implements PaymentData {

    private final String token;
    private final String securityCode;
    private final String emailAddress;

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        final SavedCardPaymentData that = (SavedCardPaymentData) o;
        // The token is compared with its own equals; build ensures it is non-null, so only
        // securityCode and emailAddress need the null-safe comparison.
        return token.equals(that.token)
                && Objects.equals(securityCode, that.securityCode)
                && Objects.equals(emailAddress, that.emailAddress);
    }

    @Override
    public String getEmailAddress() {
        return emailAddress;
    }

    public String getSecurityCode() {
        return securityCode;
    }

    public String getToken() {
        return token;
    }

    @Override
    public int hashCode() {
        return Objects.hash(token, securityCode, emailAddress);
    }

    /**
     * Private so that every instance goes through Builder.build and its token check.
     */
    private SavedCardPaymentData(String token, String securityCode, String emailAddress) {
        this.token = token;
        this.securityCode = securityCode;
        this.emailAddress = emailAddress;
    }

    /**
     * Holds values unchecked until build is called; each setter overwrites the earlier value and
     * returns the same builder for chaining, and one builder can be built more than once.
     */
    public static class Builder {

        private String token;
        private String securityCode;
        private String emailAddress;

        /**
         * Throws TalroVoSdkException when no token was set; security code and email are passed
         * through StringUtils.getNonEmptyOrNull before storing.
         */
        public SavedCardPaymentData build() {
            if (token == null) {
                throw new TalroVoSdkException("Token required");
            }
            return new SavedCardPaymentData(
                    token,
                    StringUtils.getNonEmptyOrNull(securityCode),
                    StringUtils.getNonEmptyOrNull(emailAddress));
        }

        public Builder setEmailAddress(String emailAddress) {
            this.emailAddress = emailAddress;
            return this;
        }

        public Builder setSecurityCode(String securityCode) {
            this.securityCode = securityCode;
            return this;
        }

        public Builder setToken(String token) {
            this.token = token;
            return this;
        }
    }
}
