/*
 * Looks up a finalised order by ID in the finalised-orders cache and wraps the outcome in a
 * JobResult, without any network call.
 */
package com.belsavik.talrovo.sdk.jobs.purchase.get;

import com.belsavik.talrovo.sdk.error.purchase.PurchaseError;
import com.belsavik.talrovo.sdk.internal.models.purchase.FinalisedOrderInternal;
import com.belsavik.talrovo.sdk.jobs.JobResult;
import com.belsavik.talrovo.sdk.state.FinalisedOrdersCache;

public class GetFinalisedOrderByIdUseCase {

    private final FinalisedOrdersCache finalisedOrdersCache;

    public GetFinalisedOrderByIdUseCase(FinalisedOrdersCache finalisedOrdersCache) {
        this.finalisedOrdersCache = finalisedOrdersCache;
    }

    public JobResult<FinalisedOrderInternal> getFinalisedOrderById(String orderId) {
        FinalisedOrderInternal finalisedOrderInternal = finalisedOrdersCache.getFinalisedOrderById(orderId);

        // A cache miss becomes a PurchaseError with the no-finalised-order code and no cause. A
        // hit returns the cached order as the success value.
        if (finalisedOrderInternal == null) {
            PurchaseError error = new PurchaseError(PurchaseError.CODE_NO_FINALISED_ORDER_FOUND, "No finalised order found with given ID", null);
            return new JobResult<>(null, error);
        } else {
            return new JobResult<>(finalisedOrderInternal, null);
        }

    }

}
