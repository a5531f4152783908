/*
 * Immutable pair of an app id and its password, compared and hashed on both fields.
 */
package com.belsavik.talrovo.sdk.models.authentication;

import java.util.Objects;

public class DeviceAccount {

    private final String appId;
    private final String password;


    public DeviceAccount(final String appId, final String password) {
        this.appId = appId;
        this.password = password;
    }


    @Override
    public boolean equals(final Object object) {
        if (this == object) {
            return true;
        }

        if (object == null || getClass() != object.getClass()) {
            return false;
        }

        final DeviceAccount that = (DeviceAccount)object;

        // Both fields go through Objects.equals, so two accounts with null app ids and matching
        // passwords are equal.
        return Objects.equals(appId, that.appId) && Objects.equals(password, that.password);
    }


    public String getAppId() {
        return appId;
    }


    public String getPassword() {
        return password;
    }


    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares, so the password feeds into the hash
        // code as well.
        return Objects.hash(appId, password);
    }

}
