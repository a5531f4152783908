package com.belsavik.talrovo.sdk.jobs.purchase.payment;

import com.belsavik.talrovo.sdk.jobs.config.PurchaseModes;
import com.belsavik.talrovo.sdk.jobs.ticket.sync.SyncTicketsJobExecutor;
import com.belsavik.talrovo.sdk.state.FinalisedOrdersCache;

/**
 * Completes a payment that the host app made on the payment server's page, then syncs the tickets;
 * its Factory holds what each completion needs.
 */
public class CompleteExternalPaymentRequestUseCase {

    public static class Factory {

        private final FinalisedOrdersCache finalisedOrdersCache;
        private final OrderProgressStore orderProgressStore;
        private final PurchaseModes purchaseModes;
        private final SyncTicketsJobExecutor syncTicketsJobExecutor;

        public Factory(
                final FinalisedOrdersCache finalisedOrdersCache,
                final OrderProgressStore orderProgressStore,
                final PurchaseModes purchaseModes,
                final SyncTicketsJobExecutor syncTicketsJobExecutor) {
            this.finalisedOrdersCache = finalisedOrdersCache;
            this.orderProgressStore = orderProgressStore;
            this.purchaseModes = purchaseModes;
            this.syncTicketsJobExecutor = syncTicketsJobExecutor;
        }
    }
}
