/*
 * Holds the API entitlements and the StringBrokerHttpJob that BrokerNetworkJobsModule shares with
 * TypedBrokerHttpJob2, and is registered as one service; it only stores them.
 */
package com.belsavik.talrovo.sdk.jobs.network.broker;

import com.belsavik.talrovo.sdk.jobs.config.ApiEntitlements;

public class BrokerHttpUseCase$Factory {

    private final ApiEntitlements apiEntitlements;
    private final StringBrokerHttpJob stringBrokerHttpJob;

    public BrokerHttpUseCase$Factory(
            final ApiEntitlements apiEntitlements,
            final StringBrokerHttpJob stringBrokerHttpJob) {
        this.apiEntitlements = apiEntitlements;
        this.stringBrokerHttpJob = stringBrokerHttpJob;
    }

}
