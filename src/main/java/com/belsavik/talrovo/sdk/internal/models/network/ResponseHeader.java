/*
 * Mutable header of a broker response, holding app and brand ids, a session token with a numeric
 * expiry, a numeric timestamp and an update-ready flag. Fields start null and are filled by
 * setters. BrokerResponse includes the header in its own equals and hashCode.
 */
package com.belsavik.talrovo.sdk.internal.models.network;

public class ResponseHeader {

    private String appId;
    private String brandId;
    /**
     * Boxed Boolean, so it has three states: true, false, and null when unset.
     */
    private Boolean isUpdateReady;
    private String sessionToken;
    /**
     * Boxed Long, so an absent value stays null instead of reading as 0.
     */
    private Long sessionTokenExpiry;
    private Long timeStamp;

    @Override
    public boolean equals(final Object thatObject) {
        if (this == thatObject) {
            return true;
        }
        if (thatObject == null || getClass() != thatObject.getClass()) {
            return false;
        }
        final ResponseHeader that = (ResponseHeader) thatObject;
        // Fields are compared in this order: appId, sessionToken, sessionTokenExpiry, brandId,
        // timeStamp, isUpdateReady. Each uses the null-equals-only-null pattern, and Long and
        // Boolean equals compare values, not object identity.
        if (this.appId != null ? !this.appId.equals(that.appId) : that.appId != null) {
            return false;
        }
        if (this.sessionToken != null ? !this.sessionToken.equals(that.sessionToken) : that.sessionToken != null) {
            return false;
        }
        if (this.sessionTokenExpiry != null ? !this.sessionTokenExpiry.equals(that.sessionTokenExpiry) : that.sessionTokenExpiry != null) {
            return false;
        }
        if (this.brandId != null ? !this.brandId.equals(that.brandId) : that.brandId != null) {
            return false;
        }
        if (this.timeStamp != null ? !this.timeStamp.equals(that.timeStamp) : that.timeStamp != null) {
            return false;
        }
        return this.isUpdateReady != null
                ? this.isUpdateReady.equals(that.isUpdateReady)
                : that.isUpdateReady == null;
    }

    public String getAppId() {
        return this.appId;
    }

    public String getBrandId() {
        return this.brandId;
    }

    public String getSessionToken() {
        return this.sessionToken;
    }

    public Long getSessionTokenExpiry() {
        return this.sessionTokenExpiry;
    }

    public Long getTimeStamp() {
        return this.timeStamp;
    }

    @Override
    public int hashCode() {
        // Combines the six hashes with 31 in the same order as equals, counting null as 0. For a
        // header with only appId set, the result is the appId hash times 31 to the fifth power,
        // wrapping on int overflow.
        int result = this.appId != null ? this.appId.hashCode() : 0;
        result = 31 * result + (this.sessionToken != null ? this.sessionToken.hashCode() : 0);
        result = 31 * result + (this.sessionTokenExpiry != null ? this.sessionTokenExpiry.hashCode() : 0);
        result = 31 * result + (this.brandId != null ? this.brandId.hashCode() : 0);
        result = 31 * result + (this.timeStamp != null ? this.timeStamp.hashCode() : 0);
        result = 31 * result + (this.isUpdateReady != null ? this.isUpdateReady.hashCode() : 0);
        return result;
    }

    /**
     * Returns the boxed flag itself, which may be null. Auto-unboxing it in an if condition throws
     * NullPointerException when it is unset.
     */
    public Boolean isUpdateReady() {
        return this.isUpdateReady;
    }

    public void setAppId(final String appId) {
        this.appId = appId;
    }

    public void setBrandId(final String brandId) {
        this.brandId = brandId;
    }

    public void setIsUpdateReady(final Boolean isUpdateReady) {
        this.isUpdateReady = isUpdateReady;
    }

    public void setSessionToken(final String sessionToken) {
        this.sessionToken = sessionToken;
    }

    public void setSessionTokenExpiry(final Long sessionTokenExpiry) {
        this.sessionTokenExpiry = sessionTokenExpiry;
    }

    public void setTimeStamp(final Long timeStamp) {
        this.timeStamp = timeStamp;
    }
}
