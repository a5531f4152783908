/*
 * Carries the values the SDK sends to the broker for an external account login: session token, app
 * id, auth token and a device-switch flag, all fixed at construction. equals and hashCode compare
 * all four values null-safely, so any of them may be null.
 */
package com.belsavik.talrovo.sdk.internal.models.authentication;

import java.util.Objects;

/**
 * Models the request sent by SDK to broker.<br>
 * <br>
 * Internal use only.
 */
public class ExternalAccountLoginRequest {

    private final String sessionToken;
    private final String appId;
    private final String authToken;
    /**
     * Boxed Boolean, so the flag may be left null as well as true or false.
     */
    private final Boolean riderAcceptsDeviceSwitch;

    public ExternalAccountLoginRequest(
            final String sessionToken,
            final String appId,
            final String authToken,
            final Boolean riderAcceptsDeviceSwitch) {
        this.sessionToken = sessionToken;
        this.appId = appId;
        this.authToken = authToken;
        this.riderAcceptsDeviceSwitch = riderAcceptsDeviceSwitch;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        ExternalAccountLoginRequest that = (ExternalAccountLoginRequest)o;

        // The fields are compared one at a time, in declaration order, and the first mismatch
        // returns false.
        if (!Objects.equals(sessionToken, that.sessionToken)) {
            return false;
        }
        if (!Objects.equals(appId, that.appId)) {
            return false;
        }
        if (!Objects.equals(authToken, that.authToken)) {
            return false;
        }
        return Objects.equals(riderAcceptsDeviceSwitch, that.riderAcceptsDeviceSwitch);

    }

    public String getAppId() {
        return appId;
    }

    public String getAuthToken() {
        return authToken;
    }

    public Boolean getRiderAcceptsDeviceSwitch() {
        return riderAcceptsDeviceSwitch;
    }

    public String getSessionToken() {
        return sessionToken;
    }

    @Override
    public int hashCode() {
        // Hashes the same four fields that equals compares, so equal requests always get equal
        // hash codes.
        return Objects.hash(sessionToken, appId, authToken, riderAcceptsDeviceSwitch);
    }
}
