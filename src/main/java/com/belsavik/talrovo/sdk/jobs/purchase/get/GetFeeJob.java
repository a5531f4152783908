/*
 * Computes the transaction fee for an order. It turns the order's selected products into line item
 * summaries, wraps them in a fee request, and runs the HTTP job that the fee client returns for
 * that request. The result holds either the response's transaction fee as a Price or a
 * PurchaseError wrapping the failure. The nested Factory keeps the three collaborators, so callers
 * only supply the Order, and each execute call builds a new request.
 */
package com.belsavik.talrovo.sdk.jobs.purchase.get;

import com.belsavik.talrovo.sdk.api.broker.fee.CalculateFeeClient;
import com.belsavik.talrovo.sdk.error.purchase.PurchaseError;
import com.belsavik.talrovo.sdk.internal.models.purchase.CalculateFeeRequest;
import com.belsavik.talrovo.sdk.internal.models.purchase.CalculateFeeResponse;
import com.belsavik.talrovo.sdk.internal.models.purchase.LineItemSummary;
import com.belsavik.talrovo.sdk.internal.models.purchase.Order;
import com.belsavik.talrovo.sdk.jobs.Job;
import com.belsavik.talrovo.sdk.jobs.JobResult;
import com.belsavik.talrovo.sdk.models.ticket.Price;

import java.util.List;

public class GetFeeJob implements Job<Price> {

    private final CalculateFeeClient calculateFeeClient;
    private final CalculateFeeRequest.Factory calculateFeeRequestFactory;
    private final Order order;
    private final LineItemSummaryListFactory lineItemSummaryListFactory;

    public GetFeeJob(CalculateFeeClient calculateFeeClient, CalculateFeeRequest.Factory calculateFeeRequestFactory, LineItemSummaryListFactory lineItemSummaryListFactory, Order order) {
        this.calculateFeeClient = calculateFeeClient;
        this.calculateFeeRequestFactory = calculateFeeRequestFactory;
        this.lineItemSummaryListFactory = lineItemSummaryListFactory;
        this.order = order;
    }

    @Override
    public JobResult<Price> execute() {
        // Each entry of the order's selected-products map becomes one summary, so an order with
        // nothing selected produces an empty list, and that list is still sent.
        List<LineItemSummary> lineItemSummaries = lineItemSummaryListFactory.create(order);

        CalculateFeeRequest calculateFeeRequest = calculateFeeRequestFactory.create(lineItemSummaries);

        Job<CalculateFeeResponse> job = calculateFeeClient.getHttpJob(calculateFeeRequest);
        JobResult<CalculateFeeResponse> result = job.execute();

        // On failure the underlying error is kept as the cause of a purchase error with code 200,
        // so callers see the purchase domain but can still inspect the cause.
        if (result.hasFailed()) {
            return notifyError(200, "Underlying network error.", result.getFailure());
        }

        CalculateFeeResponse calculateFeeResponse = result.getSuccess();

        // Only the transaction fee is taken from the response, and the error slot is left null to
        // mark success.
        return new JobResult<>(calculateFeeResponse.getTransactionFee(), null);
    }

    /**
     * Builds a failed result: the Price slot is null and the error slot holds a PurchaseError with
     * the given code, message and cause.
     */
    private JobResult<Price> notifyError(Integer code, String errorMessage, com.belsavik.talrovo.sdk.error.Error cause) {
        PurchaseError error = new PurchaseError(code, errorMessage, cause);
        return new JobResult<>(null, error);
    }

    /**
     * Shares one client and both factories across jobs, so a new GetFeeJob can be made for each
     * order through create.
     */
    public static class Factory {
        private final CalculateFeeClient calculateFeeClient;
        private final CalculateFeeRequest.Factory calculateFeeRequestFactory;
        private final LineItemSummaryListFactory lineItemSummaryListFactory;

        public Factory(CalculateFeeClient calculateFeeClient, CalculateFeeRequest.Factory calculateFeeRequestFactory, LineItemSummaryListFactory lineItemSummaryListFactory) {
            this.calculateFeeClient = calculateFeeClient;
            this.calculateFeeRequestFactory = calculateFeeRequestFactory;
            this.lineItemSummaryListFactory = lineItemSummaryListFactory;
        }

        public GetFeeJob create(Order order) {
            return new GetFeeJob(calculateFeeClient, calculateFeeRequestFactory, lineItemSummaryListFactory, order);
        }
    }
}
