/*
 * Keeps the purchase modes, the job that gets the account id for payments, an HTTP job and a brand
 * id passed to its constructor in final fields. It defines no other behaviour.
 */
package com.belsavik.talrovo.sdk.jobs.purchase.update;

import com.belsavik.talrovo.sdk.jobs.config.PurchaseModes;
import com.belsavik.talrovo.sdk.jobs.network.forc.FOrcHttpJob;
import com.belsavik.talrovo.sdk.jobs.purchase.get.GetAccountIdForPaymentsJob;

public class RemoveSavedCardUseCase {

    private final PurchaseModes purchaseModes;
    private final GetAccountIdForPaymentsJob getAccountIdForPaymentsJob;
    private final FOrcHttpJob fOrcHttpJob;
    private final String brandId;

    public RemoveSavedCardUseCase(
            final PurchaseModes purchaseModes,
            final GetAccountIdForPaymentsJob getAccountIdForPaymentsJob,
            final FOrcHttpJob fOrcHttpJob,
            final String brandId) {
        this.purchaseModes = purchaseModes;
        this.getAccountIdForPaymentsJob = getAccountIdForPaymentsJob;
        this.fOrcHttpJob = fOrcHttpJob;
        this.brandId = brandId;
    }
}
