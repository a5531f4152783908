package com.belsavik.talrovo.sdk.internal.models.authentication;

import com.belsavik.talrovo.sdk.internal.models.network.BrokerRequest;

/**
 * Internal model of the device install and login requests to the broker: the device account's app
 * id (none on install) and password.
 */
public class DeviceAuthenticationRequest extends BrokerRequest {

    private String appId;
    private String password;

    public String getAppId() {
        return appId;
    }

    public String getPassword() {
        return password;
    }

    public void setAppId(final String appId) {
        this.appId = appId;
    }

    public void setPassword(final String password) {
        this.password = password;
    }
}
