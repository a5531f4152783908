/*
 * Binds the receipt resend endpoint to the shared broker client, sending a ResendReceiptRequest.
 */
package com.belsavik.talrovo.sdk.api.broker.ticket.receipt;

import com.belsavik.talrovo.sdk.api.broker.BrokerClient;
import com.belsavik.talrovo.sdk.internal.models.network.EmptyBrokerResponse;
import com.belsavik.talrovo.sdk.internal.models.ticket.ResendReceiptRequest;
import com.belsavik.talrovo.sdk.jobs.network.broker.BrokerEndpoint;
import com.belsavik.talrovo.sdk.jobs.network.broker.BrokerHttpJobInterceptor;
import com.belsavik.talrovo.sdk.jobs.network.broker.TypedBrokerHttpJob;

/**
 * Broker call that sends the receipt of a purchase again.
 */
public class ResendReceiptClient extends BrokerClient<ResendReceiptRequest, EmptyBrokerResponse> {

    public ResendReceiptClient(
            final TypedBrokerHttpJob.Factory typedBrokerHttpJobFactory,
            final BrokerHttpJobInterceptor brokerHttpJobInterceptor) {
        // The reply type is EmptyBrokerResponse, so a caller gets that class back rather than a
        // receipt model. The interceptor goes to the base as with the other intercepted clients,
        // and only the device install and login clients pass null.
        super(BrokerEndpoint.RESEND_RECEIPT, typedBrokerHttpJobFactory, brokerHttpJobInterceptor,
                EmptyBrokerResponse.class);
    }
}
