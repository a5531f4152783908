package com.belsavik.talrovo.sdk.jobs.purchase.payment;

import com.belsavik.talrovo.sdk.error.purchase.PurchaseError;
import com.belsavik.talrovo.sdk.internal.models.purchase.FinalisedOrderInternal;
import com.belsavik.talrovo.sdk.jobs.JobResult;
import com.belsavik.talrovo.sdk.jobs.account.get.GetLoginStatusUseCase;
import com.belsavik.talrovo.sdk.jobs.config.ApiEntitlements;
import com.belsavik.talrovo.sdk.jobs.config.PurchaseModes;
import com.belsavik.talrovo.sdk.jobs.wallet.get.GetWalletIdUseCase;
import com.belsavik.talrovo.sdk.state.FinalisedOrdersCache;

/**
 * Gathers what a payment for a finalised order needs: the order, the rider's login and wallet, and
 * the brand's purchase modes and entitlements.
 */
public class GetPaymentVariablesJob {
    private final ApiEntitlements apiEntitlements;
    private final FinalisedOrdersCache finalisedOrdersCache;
    private final GetLoginStatusUseCase getLoginStatusUseCase;
    private final GetWalletIdUseCase getWalletIdUseCase;
    private final PurchaseModes purchaseModes;

    public GetPaymentVariablesJob(
            final ApiEntitlements apiEntitlements,
            final FinalisedOrdersCache finalisedOrdersCache,
            final GetLoginStatusUseCase getLoginStatusUseCase,
            final GetWalletIdUseCase getWalletIdUseCase,
            final PurchaseModes purchaseModes) {
        this.apiEntitlements = apiEntitlements;
        this.finalisedOrdersCache = finalisedOrdersCache;
        this.getLoginStatusUseCase = getLoginStatusUseCase;
        this.getWalletIdUseCase = getWalletIdUseCase;
        this.purchaseModes = purchaseModes;
    }

    /**
     * The finalised order to pay; an order that is not in the cache is a purchase error.
     */
    public JobResult<FinalisedOrderInternal> getFinalisedOrder(final String finalisedOrderId) {
        final FinalisedOrderInternal order = finalisedOrdersCache.getFinalisedOrderById(finalisedOrderId);
        if (order == null) {
            return new JobResult<>(null, new PurchaseError(
                    PurchaseError.CODE_NO_FINALISED_ORDER_FOUND, "No finalised order found with given ID", null));
        }
        return new JobResult<>(order, null);
    }
}
