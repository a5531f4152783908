package com.belsavik.talrovo.sdk.jobs.purchase.get;

import com.belsavik.talrovo.sdk.jobs.account.get.GetLoginStatusUseCase;
import com.belsavik.talrovo.sdk.jobs.config.PurchaseModes;
import com.belsavik.talrovo.sdk.jobs.token.GetTokenJob;
import com.belsavik.talrovo.sdk.jobs.wallet.get.GetWalletIdUseCase;

/**
 * Builds the request with which the host app pays a finalised order on the payment server's own
 * page; its Factory holds what each request needs.
 */
public class GetExternalPaymentRequestUseCase {

    public static class Factory {

        private final GetFinalisedOrderByIdUseCase getFinalisedOrderByIdUseCase;
        private final GetTokenJob getTokenJob;
        private final PurchaseModes purchaseModes;
        private final String brandId;
        private final GetLoginStatusUseCase getLoginStatusUseCase;
        private final GetWalletIdUseCase getWalletIdUseCase;
        private final GetExternalFOrcHeadersJob getExternalFOrcHeadersJob;

        public Factory(
                final GetFinalisedOrderByIdUseCase getFinalisedOrderByIdUseCase,
                final GetTokenJob getTokenJob,
                final PurchaseModes purchaseModes,
                final String brandId,
                final GetLoginStatusUseCase getLoginStatusUseCase,
                final GetWalletIdUseCase getWalletIdUseCase,
                final GetExternalFOrcHeadersJob getExternalFOrcHeadersJob) {
            this.getFinalisedOrderByIdUseCase = getFinalisedOrderByIdUseCase;
            this.getTokenJob = getTokenJob;
            this.purchaseModes = purchaseModes;
            this.brandId = brandId;
            this.getLoginStatusUseCase = getLoginStatusUseCase;
            this.getWalletIdUseCase = getWalletIdUseCase;
            this.getExternalFOrcHeadersJob = getExternalFOrcHeadersJob;
        }
    }
}
