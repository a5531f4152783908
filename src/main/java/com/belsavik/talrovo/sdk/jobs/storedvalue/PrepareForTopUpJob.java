/*
 * Holds six collaborators in final fields, among them GetWalletIdUseCase, VerifyPaymentDataJob and
 * TopUpInfoCache. The class is package-private, so only this package can name it. The module
 * builds one instance and shares it among CompleteTopUpUseCase, Complete3DSTopUpUseCase and
 * GetInCommBarcodePayloadUseCase, and it does not register it.
 */
package com.belsavik.talrovo.sdk.jobs.storedvalue;

import com.belsavik.talrovo.sdk.jobs.account.get.GetLoginStatusUseCase;
import com.belsavik.talrovo.sdk.jobs.config.ApiEntitlements;
import com.belsavik.talrovo.sdk.jobs.config.PurchaseModes;
import com.belsavik.talrovo.sdk.jobs.purchase.payment.VerifyPaymentDataJob;
import com.belsavik.talrovo.sdk.jobs.wallet.get.GetWalletIdUseCase;
import com.belsavik.talrovo.sdk.state.TopUpInfoCache;

class PrepareForTopUpJob {

    private final PurchaseModes purchaseModes;
    private final GetWalletIdUseCase getWalletIdUseCase;
    private final GetLoginStatusUseCase getLoginStatusUseCase;
    private final VerifyPaymentDataJob verifyPaymentDataJob;
    private final TopUpInfoCache topUpInfoCache;
    private final ApiEntitlements apiEntitlements;

    /**
     * The constructor is public, but only code that can see the package-private class can call it.
     */
    public PrepareForTopUpJob(
            final PurchaseModes purchaseModes,
            final GetWalletIdUseCase getWalletIdUseCase,
            final GetLoginStatusUseCase getLoginStatusUseCase,
            final VerifyPaymentDataJob verifyPaymentDataJob,
            final TopUpInfoCache topUpInfoCache,
            final ApiEntitlements apiEntitlements) {
        this.purchaseModes = purchaseModes;
        this.getWalletIdUseCase = getWalletIdUseCase;
        this.getLoginStatusUseCase = getLoginStatusUseCase;
        this.verifyPaymentDataJob = verifyPaymentDataJob;
        this.topUpInfoCache = topUpInfoCache;
        this.apiEntitlements = apiEntitlements;
    }

}
