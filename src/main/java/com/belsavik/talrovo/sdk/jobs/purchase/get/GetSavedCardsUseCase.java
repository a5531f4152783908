/*
 * Holds, in final fields set once by its constructor, what a lookup of the rider's saved cards
 * draws on: the brand's purchase modes, the job that gives the account id used for payments, a
 * JSON converter, the HTTP job to the payment server, the factory of internal payment options and
 * the brand id.
 */
package com.belsavik.talrovo.sdk.jobs.purchase.get;

import com.belsavik.talrovo.sdk.converters.JsonConverter;
import com.belsavik.talrovo.sdk.jobs.config.PurchaseModes;
import com.belsavik.talrovo.sdk.jobs.network.forc.FOrcHttpJob;
import com.belsavik.talrovo.sdk.jobs.purchase.finalise.PaymentOptionsInternalFactory;

/**
 * Gives the rider's cards saved at the payment server for the brand.
 */
public class GetSavedCardsUseCase {
    private final PurchaseModes purchaseModes;
    private final GetAccountIdForPaymentsJob getAccountIdForPaymentsJob;
    private final JsonConverter jsonConverter;
    private final FOrcHttpJob fOrcHttpJob;
    private final PaymentOptionsInternalFactory paymentOptionsInternalFactory;
    private final String brandId;

    /**
     * Keeps each collaborator as given, with no null checks, for the life of the object.
     */
    public GetSavedCardsUseCase(
            final PurchaseModes purchaseModes,
            final GetAccountIdForPaymentsJob getAccountIdForPaymentsJob,
            final JsonConverter jsonConverter,
            final FOrcHttpJob fOrcHttpJob,
            final PaymentOptionsInternalFactory paymentOptionsInternalFactory,
            final String brandId) {
        this.purchaseModes = purchaseModes;
        this.getAccountIdForPaymentsJob = getAccountIdForPaymentsJob;
        this.jsonConverter = jsonConverter;
        this.fOrcHttpJob = fOrcHttpJob;
        this.paymentOptionsInternalFactory = paymentOptionsInternalFactory;
        this.brandId = brandId;
    }
}
