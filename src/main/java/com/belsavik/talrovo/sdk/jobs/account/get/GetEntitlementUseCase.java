/*
 * Fetches the current user account's entitlements from the broker and returns them as
 * EntitlementSummary models. It sends an empty broker request through the entitlement client's
 * HTTP job and blocks for the result. Failures go through a broker error mapper keyed
 * "account.entitlement"; successes go through EntitlementSummaryFactory.
 */
package com.belsavik.talrovo.sdk.jobs.account.get;

import com.belsavik.talrovo.sdk.api.broker.account.EntitlementClient;
import com.belsavik.talrovo.sdk.internal.models.account.EntitlementResponse;
import com.belsavik.talrovo.sdk.internal.models.network.EmptyBrokerRequest;
import com.belsavik.talrovo.sdk.jobs.JobResult;
import com.belsavik.talrovo.sdk.jobs.UseCase;
import com.belsavik.talrovo.sdk.jobs.network.broker.BrokerHttpErrorMapper;
import com.belsavik.talrovo.sdk.models.account.EntitlementSummary;

import java.util.List;

/**
 * A use case which gets the user account's entitlements.
 */
public class GetEntitlementUseCase implements UseCase<List<EntitlementSummary>> {

    private final EntitlementClient entitlementClient;
    private final EntitlementSummaryFactory entitlementSummaryFactory;

    public GetEntitlementUseCase(final EntitlementClient entitlementClient,
                                 EntitlementSummaryFactory entitlementSummaryFactory) {
        this.entitlementClient = entitlementClient;
        this.entitlementSummaryFactory = entitlementSummaryFactory;
    }

    /**
     * Builds a fresh mapper for each failure and returns a result holding only the mapped error.
     */
    private JobResult<List<EntitlementSummary>> notifyHttpError(com.belsavik.talrovo.sdk.error.Error error) {
        return new JobResult<>(null, new BrokerHttpErrorMapper.Builder("account.entitlement")
                .build()
                .mapError(error));
    }

    @Override
    public JobResult<List<EntitlementSummary>> execute() {

        // The request carries no fields; the entitlement call takes no input.
        final EmptyBrokerRequest request = new EmptyBrokerRequest();

        final JobResult<EntitlementResponse> httpResult = entitlementClient
                .getHttpJob(request)
                .execute();

        // Any transport or broker failure stops here, before the response body is touched.
        if (httpResult.hasFailed()) {
            return notifyHttpError(httpResult.getFailure());
        }

        // Each raw entitlement is converted, including parsing its status, in response order; a
        // null entitlement list in a successful response would throw inside the factory.
        final List<EntitlementSummary> entitlements = entitlementSummaryFactory.create(
                httpResult.getSuccess().getEntitlements());

        return new JobResult<>(entitlements, null);
    }
}
