/*
 * Binds the fee calculation endpoint to the shared broker client, with CalculateFeeRequest going
 * out and CalculateFeeResponse coming back.
 */
package com.belsavik.talrovo.sdk.api.broker.fee;

import com.belsavik.talrovo.sdk.api.broker.BrokerClient;
import com.belsavik.talrovo.sdk.internal.models.purchase.CalculateFeeRequest;
import com.belsavik.talrovo.sdk.internal.models.purchase.CalculateFeeResponse;
import com.belsavik.talrovo.sdk.jobs.network.broker.BrokerEndpoint;
import com.belsavik.talrovo.sdk.jobs.network.broker.BrokerHttpJobInterceptor;
import com.belsavik.talrovo.sdk.jobs.network.broker.TypedBrokerHttpJob;

/**
 * Broker call that calculates the fee of an order.
 */
public class CalculateFeeClient extends BrokerClient<CalculateFeeRequest, CalculateFeeResponse> {

    public CalculateFeeClient(
            final TypedBrokerHttpJob.Factory typedBrokerHttpJobFactory,
            final BrokerHttpJobInterceptor brokerHttpJobInterceptor) {
        // This client passes a real interceptor, unlike the device install and login clients,
        // which pass null, so its jobs go through broker interception. The Class token gives the
        // base the response type as a value, because generic type arguments are erased at run
        // time.
        super(BrokerEndpoint.CALCULATE_FEE, typedBrokerHttpJobFactory, brokerHttpJobInterceptor,
                CalculateFeeResponse.class);
    }
}
