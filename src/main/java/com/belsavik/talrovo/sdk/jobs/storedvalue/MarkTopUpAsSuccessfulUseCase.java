/*
 * Holds six collaborators, all fixed in final fields at construction. The module builds one
 * instance and hands it to both CompleteTopUpUseCase and Complete3DSTopUpUseCase. It also
 * registers that instance, so the locator and both use cases reach the same object.
 */
package com.belsavik.talrovo.sdk.jobs.storedvalue;

import com.belsavik.talrovo.sdk.jobs.abt.UpdateBarcodeTokenUseCase;
import com.belsavik.talrovo.sdk.jobs.config.ApiEntitlements;
import com.belsavik.talrovo.sdk.jobs.purchase.payment.OrderProgressStore;
import com.belsavik.talrovo.sdk.platform.jobs.PlatformJobExecutor;
import com.belsavik.talrovo.sdk.state.PendingAutoloadCache;

public class MarkTopUpAsSuccessfulUseCase {
    private final OrderProgressStore orderProgressStore;
    /**
     * The module builds this from AutoloadsHttpJobs rather than taking it from the locator, passes
     * it only to this class and does not register it.
     */
    private final CreateAutoloadJob createAutoloadJob;
    private final PendingAutoloadCache pendingAutoloadCache;
    private final UpdateBarcodeTokenUseCase updateBarcodeTokenUseCase;
    private final PlatformJobExecutor platformJobExecutor;
    private final ApiEntitlements apiEntitlements;
    /**
     * Accepts each argument as is, without checks.
     */
    public MarkTopUpAsSuccessfulUseCase(final OrderProgressStore orderProgressStore,
                                        final CreateAutoloadJob createAutoloadJob,
                                        final PendingAutoloadCache pendingAutoloadCache,
                                        final UpdateBarcodeTokenUseCase updateBarcodeTokenUseCase,
                                        final PlatformJobExecutor platformJobExecutor,
                                        final ApiEntitlements apiEntitlements) {
        this.orderProgressStore = orderProgressStore;
        this.createAutoloadJob = createAutoloadJob;
        this.pendingAutoloadCache = pendingAutoloadCache;
        this.updateBarcodeTokenUseCase = updateBarcodeTokenUseCase;
        this.platformJobExecutor = platformJobExecutor;
        this.apiEntitlements = apiEntitlements;
    }
}
