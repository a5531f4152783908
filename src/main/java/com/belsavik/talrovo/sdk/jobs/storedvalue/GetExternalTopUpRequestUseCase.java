/*
 * Holds what building an external top-up request involves. These are the entitlement and
 * purchase-mode settings, the login status check, token and wallet id lookups, the top-up info
 * cache, a brand id, an amount validator and the job that supplies the GetExternalFOrcHeadersJob
 * headers. All nine are final and assigned once in the constructor.
 */
package com.belsavik.talrovo.sdk.jobs.storedvalue;

import com.belsavik.talrovo.sdk.jobs.account.get.GetLoginStatusUseCase;
import com.belsavik.talrovo.sdk.jobs.config.ApiEntitlements;
import com.belsavik.talrovo.sdk.jobs.config.PurchaseModes;
import com.belsavik.talrovo.sdk.jobs.purchase.get.GetExternalFOrcHeadersJob;
import com.belsavik.talrovo.sdk.jobs.token.GetTokenJob;
import com.belsavik.talrovo.sdk.jobs.wallet.get.GetWalletIdUseCase;
import com.belsavik.talrovo.sdk.state.TopUpInfoCache;

public class GetExternalTopUpRequestUseCase {

    private final ApiEntitlements apiEntitlements;
    private final PurchaseModes purchaseModes;
    private final GetLoginStatusUseCase getLoginStatusUseCase;
    private final GetTokenJob getTokenJob;
    private final GetWalletIdUseCase getWalletIdUseCase;
    private final TopUpInfoCache topUpInfoCache;
    /**
     * A plain string fixed at construction, so every request built by one instance uses the same
     * brand id.
     */
    private final String brandId;
    /**
     * The amount validator is a separate job, not part of this use case, so amount rules can
     * change without touching this class.
     */
    private final ValidateTopUpAmountJob validateTopUpAmountJob;
    private final GetExternalFOrcHeadersJob getExternalFOrcHeadersJob;

    public GetExternalTopUpRequestUseCase(
            final ApiEntitlements apiEntitlements,
            final PurchaseModes purchaseModes,
            final GetLoginStatusUseCase getLoginStatusUseCase,
            final GetTokenJob getTokenJob,
            final GetWalletIdUseCase getWalletIdUseCase,
            final TopUpInfoCache topUpInfoCache,
            final String brandId,
            final ValidateTopUpAmountJob validateTopUpAmountJob,
            final GetExternalFOrcHeadersJob getExternalFOrcHeadersJob) {
        this.apiEntitlements = apiEntitlements;
        this.purchaseModes = purchaseModes;
        this.getLoginStatusUseCase = getLoginStatusUseCase;
        this.getTokenJob = getTokenJob;
        this.getWalletIdUseCase = getWalletIdUseCase;
        this.topUpInfoCache = topUpInfoCache;
        this.brandId = brandId;
        this.validateTopUpAmountJob = validateTopUpAmountJob;
        this.getExternalFOrcHeadersJob = getExternalFOrcHeadersJob;
    }

}
