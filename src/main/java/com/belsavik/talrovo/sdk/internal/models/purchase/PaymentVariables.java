/*
 * Bundles the finalised order, the login status and the app id into one immutable value. All three
 * fields take part in equals and hashCode.
 */
package com.belsavik.talrovo.sdk.internal.models.purchase;

import com.belsavik.talrovo.sdk.models.account.LoginStatus;

import java.util.Objects;

public class PaymentVariables {

    private final String appId;
    private final FinalisedOrderInternal finalisedOrderInternal;
    private final LoginStatus loginStatus;

    /**
     * The constructor takes the finalised order first, then the login status, then the app id.
     * This differs from the field declaration order, which starts with appId, so callers must
     * follow this parameter order.
     */
    public PaymentVariables(
        final FinalisedOrderInternal finalisedOrderInternal,
        final LoginStatus loginStatus,
        final String appId
    ) {
        this.finalisedOrderInternal = finalisedOrderInternal;
        this.loginStatus = loginStatus;
        this.appId = appId;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        PaymentVariables that = (PaymentVariables) o;
        return Objects.equals(finalisedOrderInternal, that.finalisedOrderInternal) &&
                Objects.equals(loginStatus, that.loginStatus) && Objects.equals(appId, that.appId);
    }


    public String getAppId() {
        return appId;
    }

    public FinalisedOrderInternal getFinalisedOrderInternal() {
        return finalisedOrderInternal;
    }

    public LoginStatus getLoginStatus() {
        return loginStatus;
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields that equals compares, so bundles that are equal also have
        // equal hashes.
        return Objects.hash(finalisedOrderInternal, loginStatus, appId);
    }
}
