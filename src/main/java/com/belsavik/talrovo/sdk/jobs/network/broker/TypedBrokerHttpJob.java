/*
 * execute works in a fixed order: get the broker request header, set it on the request, serialize
 * the request, send it, parse the reply, then check its error list. A step that fails ends the
 * call with a failed JobResult, so later steps never run. Header and send failures pass through
 * unchanged, and JSON failures become JsonError. The Factory holds the shared converter, header
 * job, sender and error mapper, and each create call binds one endpoint, request object and
 * response class.
 */
package com.belsavik.talrovo.sdk.jobs.network.broker;

import com.belsavik.talrovo.sdk.converters.JsonConverter;
import com.belsavik.talrovo.sdk.error.json.JsonError;
import com.belsavik.talrovo.sdk.internal.models.network.BrokerError;
import com.belsavik.talrovo.sdk.internal.models.network.BrokerRequest;
import com.belsavik.talrovo.sdk.internal.models.network.BrokerResponse;
import com.belsavik.talrovo.sdk.internal.models.network.RequestHeader;
import com.belsavik.talrovo.sdk.jobs.JobResult;
import com.belsavik.talrovo.sdk.jobs.network.HttpJob;

import java.util.List;

import org.json.JSONException;

/**
 * One broker call with typed request and response: puts the broker header on the request, sends
 * it as JSON through {@link BrokerHttpJob} and reads the reply as the response class. A reply
 * carrying broker errors fails with the first of them.
 */
public class TypedBrokerHttpJob<Request extends BrokerRequest, Response extends BrokerResponse>
        implements HttpJob<Response> {

    private final JsonConverter jsonConverter;
    private final GetBrokerRequestHeaderJob getBrokerRequestHeaderJob;
    private final BrokerHttpJob brokerHttpJob;
    private final BrokerErrorMapper brokerErrorMapper;
    private final BrokerEndpoint brokerEndpoint;
    private final Request request;
    private final Class<Response> responseClass;

    /**
     * Package-private, so code outside the package builds these jobs through Factory.
     */
    TypedBrokerHttpJob(
            final JsonConverter jsonConverter,
            final GetBrokerRequestHeaderJob getBrokerRequestHeaderJob,
            final BrokerHttpJob brokerHttpJob,
            final BrokerErrorMapper brokerErrorMapper,
            final BrokerEndpoint brokerEndpoint,
            final Request request,
            final Class<Response> responseClass) {
        this.jsonConverter = jsonConverter;
        this.getBrokerRequestHeaderJob = getBrokerRequestHeaderJob;
        this.brokerHttpJob = brokerHttpJob;
        this.brokerErrorMapper = brokerErrorMapper;
        this.brokerEndpoint = brokerEndpoint;
        this.request = request;
        this.responseClass = responseClass;
    }

    @Override
    public JobResult<Response> execute() {
        // The header is fetched anew on every execute, so a second run picks up the current
        // session token.
        final JobResult<RequestHeader> headerResult = getBrokerRequestHeaderJob.execute();
        if (headerResult.hasFailed()) {
            return new JobResult<>(null, headerResult.getFailure());
        }
        final RequestHeader requestHeader = headerResult.getSuccess();
        // The header is written into the caller's request object itself, so a second execute
        // overwrites the header set by the first.
        request.setHeader(requestHeader);

        final String requestBody;
        try {
            // A serialization failure ends the call before anything is sent.
            requestBody = jsonConverter.convert(request);
        } catch (JSONException e) {
            return new JobResult<>(null, new JsonError(e.getMessage()));
        }

        // The request's session token goes along so that a session-expired reply logs out the
        // session this request was made with.
        final JobResult<String> result = brokerHttpJob.execute(
                brokerEndpoint.getHttpMethod(),
                brokerEndpoint.getPath(),
                requestBody,
                requestHeader.getSessionToken());
        // Send failures are returned as BrokerHttpJob reports them, without mapping.
        if (result.hasFailed()) {
            return new JobResult<>(null, result.getFailure());
        }

        final Response response;
        try {
            // A reply that cannot be read as the response class becomes a JsonError, even though
            // the broker call itself went through.
            response = jsonConverter.convert(result.getSuccess(), responseClass);
        } catch (JSONException e) {
            return new JobResult<>(null, new JsonError(e.getMessage()));
        }

        final List<BrokerError> errorList = response.getErrorList();
        // A null or empty error list means success. With several errors, only the first is mapped
        // and reported and the rest are dropped.
        if (errorList != null && !errorList.isEmpty()) {
            return new JobResult<>(null, brokerErrorMapper.mapError(errorList.get(0)));
        }
        return new JobResult<>(response, null);
    }

    /**
     * Built once with the shared collaborators; each create call returns a new job for one call.
     */
    public static class Factory {

        private final JsonConverter jsonConverter;
        private final GetBrokerRequestHeaderJob getBrokerRequestHeaderJob;
        private final BrokerHttpJob brokerHttpJob;
        private final BrokerErrorMapper brokerErrorMapper;

        public Factory(
                final JsonConverter jsonConverter,
                final GetBrokerRequestHeaderJob getBrokerRequestHeaderJob,
                final BrokerHttpJob brokerHttpJob,
                final BrokerErrorMapper brokerErrorMapper) {
            this.jsonConverter = jsonConverter;
            this.getBrokerRequestHeaderJob = getBrokerRequestHeaderJob;
            this.brokerHttpJob = brokerHttpJob;
            this.brokerErrorMapper = brokerErrorMapper;
        }

        public <Request extends BrokerRequest, Response extends BrokerResponse>
        TypedBrokerHttpJob<Request, Response> create(
                final BrokerEndpoint brokerEndpoint,
                final Request request,
                final Class<Response> responseClass) {
            return new TypedBrokerHttpJob<>(
                    jsonConverter,
                    getBrokerRequestHeaderJob,
                    brokerHttpJob,
                    brokerErrorMapper,
                    brokerEndpoint,
                    request,
                    responseClass);
        }
    }
}
