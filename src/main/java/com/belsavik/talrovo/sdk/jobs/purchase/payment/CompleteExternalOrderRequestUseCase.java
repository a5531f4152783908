package com.belsavik.talrovo.sdk.jobs.purchase.payment;

import com.belsavik.talrovo.sdk.jobs.config.PurchaseModes;
import com.belsavik.talrovo.sdk.jobs.ticket.sync.SyncTicketsJobExecutor;

/**
 * Completes an order that the host app placed through its own sales channel, then syncs the
 * tickets; its Factory holds what each completion needs.
 */
public class CompleteExternalOrderRequestUseCase {

    public static class Factory {

        private final PurchaseModes purchaseModes;
        private final SyncTicketsJobExecutor syncTicketsJobExecutor;

        public Factory(
                final PurchaseModes purchaseModes,
                final SyncTicketsJobExecutor syncTicketsJobExecutor) {
            this.purchaseModes = purchaseModes;
            this.syncTicketsJobExecutor = syncTicketsJobExecutor;
        }
    }
}
