package com.belsavik.talrovo.sdk.internal.models.account;

import com.belsavik.talrovo.sdk.internal.models.network.BrokerRequest;

/**
 * The broker request that updates an entitlement of the account.
 */
public class UpdateEntitlementRequest extends BrokerRequest {

    private final UpdateEntitlementRequestDetails details;

    public UpdateEntitlementRequest(final UpdateEntitlementRequestDetails details) {
        this.details = details;
    }

    public UpdateEntitlementRequestDetails getDetails() {
        return details;
    }
}
