/*
 * Gathers the four collaborators that a refund-details lookup works with: an FOrcHttpJob for
 * network calls, a GetAccountIdForPaymentsJob, a JsonConverter and a brand ID. The constructor
 * stores each one once in a final field, so an instance keeps the same dependencies for its whole
 * life.
 */
package com.belsavik.talrovo.sdk.jobs.ticket.refund;

import com.belsavik.talrovo.sdk.converters.JsonConverter;
import com.belsavik.talrovo.sdk.jobs.network.forc.FOrcHttpJob;
import com.belsavik.talrovo.sdk.jobs.purchase.get.GetAccountIdForPaymentsJob;

public class GetRefundDetailsJob {

    private final FOrcHttpJob forcHttpJob;
    private final GetAccountIdForPaymentsJob getAccountIdForPaymentsJob;
    private final JsonConverter jsonConverter;
    private final String brandId;

    public GetRefundDetailsJob(FOrcHttpJob forcHttpJob,
                               GetAccountIdForPaymentsJob getAccountIdForPaymentsJob,
                               JsonConverter jsonConverter,
                               String brandId) {
        this.forcHttpJob = forcHttpJob;
        this.getAccountIdForPaymentsJob = getAccountIdForPaymentsJob;
        this.jsonConverter = jsonConverter;
        this.brandId = brandId;
    }
}
