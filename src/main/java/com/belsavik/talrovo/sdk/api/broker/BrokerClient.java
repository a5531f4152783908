/*
 * Base for typed clients that turn a broker request into an HTTP job whose response is bound to a
 * fixed response class. Subclasses pass the endpoint, the job factory, an optional interceptor and
 * the response class through the constructor, and getHttpJob combines them into a new job for each
 * request.
 */
package com.belsavik.talrovo.sdk.api.broker;

import com.belsavik.talrovo.sdk.internal.models.network.BrokerRequest;
import com.belsavik.talrovo.sdk.internal.models.network.BrokerResponse;
import com.belsavik.talrovo.sdk.jobs.network.HttpJob;
import com.belsavik.talrovo.sdk.jobs.network.broker.BrokerEndpoint;
import com.belsavik.talrovo.sdk.jobs.network.broker.BrokerHttpJobInterceptor;
import com.belsavik.talrovo.sdk.jobs.network.broker.TypedBrokerHttpJob;

public abstract class BrokerClient<Request extends BrokerRequest, Response extends BrokerResponse> {

    private final BrokerEndpoint brokerEndpoint;
    private final TypedBrokerHttpJob.Factory typedBrokerHttpJobFactory;
    private final BrokerHttpJobInterceptor brokerHttpJobInterceptor;
    /**
     * Handed to the job factory so the job knows the concrete response type at runtime, which the
     * erased Response parameter cannot supply.
     */
    private final Class<Response> responseClass;

    public BrokerClient(
            final BrokerEndpoint brokerEndpoint,
            final TypedBrokerHttpJob.Factory typedBrokerHttpJobFactory,
            final BrokerHttpJobInterceptor brokerHttpJobInterceptor,
            final Class<Response> responseClass) {
        this.brokerEndpoint = brokerEndpoint;
        this.typedBrokerHttpJobFactory = typedBrokerHttpJobFactory;
        this.brokerHttpJobInterceptor = brokerHttpJobInterceptor;
        this.responseClass = responseClass;
    }

    public HttpJob<Response> getHttpJob(final Request request) {
        final TypedBrokerHttpJob typedBrokerHttpJob = typedBrokerHttpJobFactory
                .create(brokerEndpoint, request, responseClass);
        // The interceptor is optional. With none, the plain typed job is returned; otherwise the
        // interceptor wraps it, and that wrapper is what the caller gets back.
        if (brokerHttpJobInterceptor == null) {
            return typedBrokerHttpJob;
        }
        return brokerHttpJobInterceptor.createInterceptedHttpJob(typedBrokerHttpJob);
    }
}
