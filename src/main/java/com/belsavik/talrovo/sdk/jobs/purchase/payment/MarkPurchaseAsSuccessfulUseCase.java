package com.belsavik.talrovo.sdk.jobs.purchase.payment;

import com.belsavik.talrovo.sdk.jobs.ticket.sync.SyncTicketsJobExecutor;

/**
 * Marks a purchase as paid in the order progress and syncs the tickets it bought.
 */
public class MarkPurchaseAsSuccessfulUseCase {
    private final OrderProgressStore orderProgressStore;
    private final SyncTicketsJobExecutor syncTicketsJobExecutor;

    public MarkPurchaseAsSuccessfulUseCase(
            final OrderProgressStore orderProgressStore,
            final SyncTicketsJobExecutor syncTicketsJobExecutor) {
        this.orderProgressStore = orderProgressStore;
        this.syncTicketsJobExecutor = syncTicketsJobExecutor;
    }

    /**
     * The tickets of the purchase reach the wallet with the next sync, which starts here.
     */
    public void markPurchaseAsSuccessful(final String purchaseId) {
        orderProgressStore.finish(purchaseId, true);
        syncTicketsJobExecutor.executeAsync();
    }
}
