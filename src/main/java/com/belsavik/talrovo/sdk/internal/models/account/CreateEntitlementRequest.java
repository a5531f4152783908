package com.belsavik.talrovo.sdk.internal.models.account;

import com.belsavik.talrovo.sdk.internal.models.network.BrokerRequest;

/**
 * The broker request that creates an entitlement (such as a concession) on the account.
 */
public class CreateEntitlementRequest extends BrokerRequest {

    private final CreateEntitlementRequestDetails details;

    public CreateEntitlementRequest(final CreateEntitlementRequestDetails details) {
        this.details = details;
    }

    public CreateEntitlementRequestDetails getDetails() {
        return details;
    }
}
