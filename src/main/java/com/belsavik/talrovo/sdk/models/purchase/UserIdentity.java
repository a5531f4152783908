/*
 * Immutable pair of an app id and an account id, compared by value.
 */
package com.belsavik.talrovo.sdk.models.purchase;

import java.util.Objects;

/** Data class for passing client information into the purchase process. */
public class UserIdentity {

    private final String appId;
    private final String accountId;

    public UserIdentity(final String appId, final String accountId) {
        this.appId = appId;
        this.accountId = accountId;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        final UserIdentity that = (UserIdentity) o;
        // appId is dereferenced on this side and must be non-null, while accountId may be null.
        // Example: two identities with app id "a" and a null account are equal and hash alike.
        return appId.equals(that.appId) && Objects.equals(accountId, that.accountId);
    }

    public String getAccountId() {
        return accountId;
    }

    public String getAppId() {
        return appId;
    }

    @Override
    public int hashCode() {
        return Objects.hash(appId, accountId);
    }
}
