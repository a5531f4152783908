package com.belsavik.talrovo.sdk.internal.models.account;

import com.belsavik.talrovo.sdk.internal.models.network.BrokerRequest;

import java.util.Objects;

/** Represents a call to change the password on an existing Broker account. */
public class AccountPasswordChangeRequest extends BrokerRequest {
    /**
     * Both passwords must be non-null for equals, because each is dereferenced directly.
     */
    private String oldPassword;
    private String newPassword;

    /**
     * Construct a request.
     *
     * @param oldPassword the existing account password.
     * @param newPassword the new password to create.
     */
    public AccountPasswordChangeRequest(String oldPassword, String newPassword) {
        this.oldPassword = oldPassword;
        this.newPassword = newPassword;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        // The inherited request fields must also match.
        if (!super.equals(object)) {
            return false;
        }
        final AccountPasswordChangeRequest that = (AccountPasswordChangeRequest) object;
        return oldPassword.equals(that.oldPassword) &&
                newPassword.equals(that.newPassword);
    }

    /** @return the new password. */
    public String getNewPassword() {
        return newPassword;
    }

    /** @return the existing password on the account. */
    public String getOldPassword() {
        return oldPassword;
    }

    @Override
    public int hashCode() {
        // This hashes the superclass fields plus both passwords, matching equals.
        return Objects.hash(super.hashCode(), oldPassword, newPassword);
    }
}
