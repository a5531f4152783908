/*
 * Immutable holder of the single Entitlement the reply carries; the getter returns the object
 * given to the constructor, which may be null.
 */
package com.belsavik.talrovo.sdk.internal.models.account;

import com.belsavik.talrovo.sdk.internal.models.network.BrokerResponse;

/**
 * The broker's reply with the updated entitlement.
 */
public class UpdateEntitlementResponse extends BrokerResponse {

    private final Entitlement entitlement;

    public UpdateEntitlementResponse(final Entitlement entitlement) {
        this.entitlement = entitlement;
    }

    public Entitlement getEntitlement() {
        return entitlement;
    }
}
