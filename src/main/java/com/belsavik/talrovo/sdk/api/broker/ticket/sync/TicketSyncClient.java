/*
 * Binds the ticket sync endpoint to the shared broker client, with TicketSyncRequest out and
 * TicketSyncResponse back.
 */
package com.belsavik.talrovo.sdk.api.broker.ticket.sync;

import com.belsavik.talrovo.sdk.api.broker.BrokerClient;
import com.belsavik.talrovo.sdk.internal.models.ticket.TicketSyncRequest;
import com.belsavik.talrovo.sdk.internal.models.ticket.TicketSyncResponse;
import com.belsavik.talrovo.sdk.jobs.network.broker.BrokerEndpoint;
import com.belsavik.talrovo.sdk.jobs.network.broker.BrokerHttpJobInterceptor;
import com.belsavik.talrovo.sdk.jobs.network.broker.TypedBrokerHttpJob;

/**
 * Broker call that syncs the wallet's tickets and activations with the server.
 */
public class TicketSyncClient extends BrokerClient<TicketSyncRequest, TicketSyncResponse> {

    public TicketSyncClient(
            final TypedBrokerHttpJob.Factory typedBrokerHttpJobFactory,
            final BrokerHttpJobInterceptor brokerHttpJobInterceptor) {
        // Passing the interceptor puts this call under broker interception, unlike the null passed
        // by the device authentication clients. TicketSyncResponse.class is handed over because
        // the base cannot recover the erased type argument at run time.
        super(BrokerEndpoint.TICKET_SYNC, typedBrokerHttpJobFactory, brokerHttpJobInterceptor,
                TicketSyncResponse.class);
    }
}
