/*
 * Fetches the product restrictions the broker offers and converts them to public models. execute
 * sends an empty broker request through the client's HTTP job. On failure it maps the error
 * through a broker error mapper; on success it hands the response's restriction list to
 * ProductRestrictionFactory.
 */
package com.belsavik.talrovo.sdk.jobs.account.get;

import com.belsavik.talrovo.sdk.api.broker.account.ProductRestrictionClient;
import com.belsavik.talrovo.sdk.internal.models.account.ProductRestrictionResponse;
import com.belsavik.talrovo.sdk.internal.models.network.EmptyBrokerRequest;
import com.belsavik.talrovo.sdk.jobs.JobResult;
import com.belsavik.talrovo.sdk.jobs.UseCase;
import com.belsavik.talrovo.sdk.jobs.network.broker.BrokerHttpErrorMapper;
import com.belsavik.talrovo.sdk.models.account.ProductRestriction;

import java.util.List;

/**
 * A use case which lists the available product restrictions.
 */
public class GetAvailableProductRestrictionsUseCase implements UseCase<List<ProductRestriction>> {
    private final ProductRestrictionClient productRestrictionClient;
    private final ProductRestrictionFactory productRestrictionFactory;

    public GetAvailableProductRestrictionsUseCase(
            ProductRestrictionClient productRestrictionClient,
            ProductRestrictionFactory productRestrictionFactory) {

        this.productRestrictionClient = productRestrictionClient;
        this.productRestrictionFactory = productRestrictionFactory;
    }

    /**
     * A new mapper is built on every call, using the "account.entitlement" key as written, and its
     * mapped error becomes the failure of the result.
     */
    private JobResult<List<ProductRestriction>> notifyHttpError(com.belsavik.talrovo.sdk.error.Error error) {
        return new JobResult<>(null, new BrokerHttpErrorMapper.Builder("account.entitlement")
                .build()
                .mapError(error));
    }

    @Override
    public JobResult<List<ProductRestriction>> execute() {

        // The endpoint needs no parameters, so an empty request body is sent.
        final EmptyBrokerRequest request = new EmptyBrokerRequest();

        // Runs synchronously: getHttpJob builds the job and execute blocks until the result is
        // available.
        final JobResult<ProductRestrictionResponse> httpResult = productRestrictionClient
                .getHttpJob(request)
                .execute();

        if (httpResult.hasFailed()) {
            return notifyHttpError(httpResult.getFailure());
        }

        // The factory walks the whole list, so a successful response whose restriction list is
        // null would throw here rather than return an empty result.
        final List<ProductRestriction> productRestrictions = productRestrictionFactory.create(
                httpResult.getSuccess().getRestrictions());

        // The returned list is the factory's fresh LinkedList, not the response's own list.
        return new JobResult<>(productRestrictions, null);
    }
}
