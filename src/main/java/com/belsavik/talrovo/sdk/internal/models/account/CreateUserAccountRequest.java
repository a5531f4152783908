/*
 * A mutable broker request: a new instance holds null for both username and password until their
 * setters run, and calling a setter again overwrites the value.
 */
package com.belsavik.talrovo.sdk.internal.models.account;

import com.belsavik.talrovo.sdk.internal.models.network.BrokerRequest;

/**
 * The broker request that creates a user account.
 */
public class CreateUserAccountRequest extends BrokerRequest {

    private String username;
    private String password;

    public String getUsername() {
        return username;
    }

    public void setUsername(final String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(final String password) {
        this.password = password;
    }
}
