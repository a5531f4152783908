/*
 * Keeps the collaborators passed to its constructor in final fields: purchase modes, the job that
 * gets the account id for payments, an HTTP job, a payment-data verification job, a brand id, a
 * JSON converter and a request factory. It defines no methods beyond the constructor, so nothing
 * here calls these collaborators or sets an order among them.
 */
package com.belsavik.talrovo.sdk.jobs.purchase.update;

import com.belsavik.talrovo.sdk.converters.JsonConverter;
import com.belsavik.talrovo.sdk.jobs.config.PurchaseModes;
import com.belsavik.talrovo.sdk.jobs.network.forc.FOrcHttpJob;
import com.belsavik.talrovo.sdk.jobs.purchase.get.GetAccountIdForPaymentsJob;
import com.belsavik.talrovo.sdk.jobs.purchase.payment.VerifyPaymentDataJob;

public class UpdateSavedCardUseCase {

    private final PurchaseModes purchaseModes;
    private final GetAccountIdForPaymentsJob getAccountIdForPaymentsJob;
    private final FOrcHttpJob forcHttpJob;
    private final VerifyPaymentDataJob verifyPaymentDataJob;
    private final String brandId;
    private final JsonConverter jsonConverter;
    private final UpdateSavedCardRequestFactory updateSavedCardRequestFactory;

    public UpdateSavedCardUseCase(
            final PurchaseModes purchaseModes,
            final GetAccountIdForPaymentsJob getAccountIdForPaymentsJob,
            final FOrcHttpJob forcHttpJob,
            final VerifyPaymentDataJob verifyPaymentDataJob,
            final String brandId,
            final JsonConverter jsonConverter,
            final UpdateSavedCardRequestFactory updateSavedCardRequestFactory) {
        this.purchaseModes = purchaseModes;
        this.getAccountIdForPaymentsJob = getAccountIdForPaymentsJob;
        this.forcHttpJob = forcHttpJob;
        this.verifyPaymentDataJob = verifyPaymentDataJob;
        this.brandId = brandId;
        this.jsonConverter = jsonConverter;
        this.updateSavedCardRequestFactory = updateSavedCardRequestFactory;
    }
}
