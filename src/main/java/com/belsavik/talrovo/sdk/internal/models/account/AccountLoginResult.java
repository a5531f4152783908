/*
 * Holds a mutable pair of details about a login, additional info and a reason, filled in through
 * setters after the default constructor leaves both null. equals and hashCode read both fields
 * null-safely, so a fresh instance equals another fresh one and hashes to 0.
 */
package com.belsavik.talrovo.sdk.internal.models.account;

/** Represents the result of an account login response */
public class AccountLoginResult {
    private AdditionalInfo additionalInfo;
    private String reason;

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }

        AccountLoginResult that = (AccountLoginResult) object;

        // Treats two nulls as equal and a null against a value as unequal, before moving on to
        // reason.
        if (additionalInfo != null ? !additionalInfo.equals(that.additionalInfo) : that.additionalInfo != null) {
            return false;
        }
        return reason != null ? reason.equals(that.reason) : that.reason == null;

    }

    public AdditionalInfo getAdditionalInfo() {
        return additionalInfo;
    }

    public String getReason() {
        return reason;
    }

    @Override
    public int hashCode() {
        int result = additionalInfo != null ? additionalInfo.hashCode() : 0;
        // Standard 31-multiplier combination: with additionalInfo null and reason set to "a", the
        // result is 31 * 0 + "a".hashCode(). The setters change this value, so an instance changed
        // after being placed in a hash-based collection can no longer be found there.
        result = 31 * result + (reason != null ? reason.hashCode() : 0);
        return result;
    }

    public void setAdditionalInfo(AdditionalInfo additionalInfo) {
        this.additionalInfo = additionalInfo;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
