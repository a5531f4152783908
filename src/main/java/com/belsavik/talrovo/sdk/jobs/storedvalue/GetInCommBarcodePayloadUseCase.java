/*
 * Holds what producing an InComm barcode payload involves. It combines the payload job, the same
 * PrepareForTopUpJob used by both top-up completion use cases, the order progress store, a UUID
 * generator and a brand id fixed at construction.
 */
package com.belsavik.talrovo.sdk.jobs.storedvalue;

import com.belsavik.talrovo.sdk.jobs.purchase.payment.OrderProgressStore;
import com.belsavik.talrovo.sdk.platform.crypto.PlatformUUIDGenerator;

public class GetInCommBarcodePayloadUseCase {

    private final GetInCommBarcodePayloadJob getInCommBarcodePayloadJob;
    private final PrepareForTopUpJob prepareForTopUpJob;
    private final OrderProgressStore orderProgressStore;
    /**
     * Supplies UUIDs through the platform generator, which lets tests replace it.
     */
    private final PlatformUUIDGenerator platformUUIDGenerator;
    private final String brandId;

    public GetInCommBarcodePayloadUseCase(
            final GetInCommBarcodePayloadJob getInCommBarcodePayloadJob,
            final PrepareForTopUpJob prepareForTopUpJob,
            final OrderProgressStore orderProgressStore,
            final PlatformUUIDGenerator platformUUIDGenerator,
            final String brandId) {
        this.getInCommBarcodePayloadJob = getInCommBarcodePayloadJob;
        this.prepareForTopUpJob = prepareForTopUpJob;
        this.orderProgressStore = orderProgressStore;
        this.platformUUIDGenerator = platformUUIDGenerator;
        this.brandId = brandId;
    }

}
