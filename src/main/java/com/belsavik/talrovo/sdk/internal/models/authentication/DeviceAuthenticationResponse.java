package com.belsavik.talrovo.sdk.internal.models.authentication;

import com.belsavik.talrovo.sdk.internal.models.network.BrokerResponse;

/**
 * <p>
 * Internal model class for Device Token Authentication response from the broker.
 * </p>
 *
 * <p>
 * This internal model is not Serializable, Cloneable or Copyable.
 * </p>
 */
public class DeviceAuthenticationResponse extends BrokerResponse {

    private final String appId;

    public DeviceAuthenticationResponse(final String appId) {
        this.appId = appId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // The exact class must match, so a subclass instance is never equal to this class.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        DeviceAuthenticationResponse that = (DeviceAuthenticationResponse)o;
        // Null-safe comparison: two responses whose appId is null both compare equal.
        return appId != null ? appId.equals(that.appId) : that.appId == null;
    }

    public String getAppId() {
        return appId;
    }

    @Override
    public int hashCode() {
        // Starts from the base hash, then applies the 31-multiplier step; with appId null the
        // result is 31 * super.hashCode().
        int result = super.hashCode();
        result = 31 * result + (appId != null ? appId.hashCode() : 0);
        return result;
    }
}
