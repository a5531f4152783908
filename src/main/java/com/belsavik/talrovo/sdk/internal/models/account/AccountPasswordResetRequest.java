package com.belsavik.talrovo.sdk.internal.models.account;

import com.belsavik.talrovo.sdk.internal.models.network.BrokerRequest;

/** Represents a call to reset the password on an existing Broker account. */
public class AccountPasswordResetRequest extends BrokerRequest {
    /**
     * It stays null until setUsername is called, and equals and hashCode accept that.
     */
    private String username;

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        if (!super.equals(object)) {
            return false;
        }

        AccountPasswordResetRequest that = (AccountPasswordResetRequest) object;

        // Null-safe comparison: two unset usernames are equal.
        return username != null ? username.equals(that.username) : that.username == null;

    }

    /**
     * @return the username of the account.
     */
    public String getUsername() {
        return username;
    }

    @Override
    public int hashCode() {
        // The hash starts from the superclass hash so it stays consistent with the super.equals
        // check.
        int result = super.hashCode();
        result = 31 * result + (username != null ? username.hashCode() : 0);
        return result;
    }

    /**
     * Sets the username of the account.
     */
    public void setUsername(String username) {
        this.username = username;
    }
}
