/*
 * Declares only a nested Factory, which takes and keeps the orders cache, the login status and
 * wallet id use cases, the order item list factory and the purchase modes.
 */
package com.belsavik.talrovo.sdk.jobs.purchase.get;

import com.belsavik.talrovo.sdk.jobs.account.get.GetLoginStatusUseCase;
import com.belsavik.talrovo.sdk.jobs.config.PurchaseModes;
import com.belsavik.talrovo.sdk.jobs.wallet.get.GetWalletIdUseCase;
import com.belsavik.talrovo.sdk.state.OrdersCache;

/**
 * Builds the request with which the host app places an order through its own sales channel; its
 * Factory holds what each request needs.
 */
public class GetExternalOrderRequestUseCase {

    /**
     * Being static and nested, it can be created without an instance of the outer class.
     */
    public static class Factory {

        /**
         * Every dependency is final and set once in the constructor, so a Factory's collaborators
         * never change after construction.
         */
        private final OrdersCache ordersCache;
        private final GetLoginStatusUseCase getLoginStatusUseCase;
        private final OrderItemListFactory orderItemListFactory;
        private final PurchaseModes purchaseModes;
        private final GetWalletIdUseCase getWalletIdUseCase;

        public Factory(
                final OrdersCache ordersCache,
                final GetLoginStatusUseCase getLoginStatusUseCase,
                final OrderItemListFactory orderItemListFactory,
                final PurchaseModes purchaseModes,
                final GetWalletIdUseCase getWalletIdUseCase) {
            this.ordersCache = ordersCache;
            this.getLoginStatusUseCase = getLoginStatusUseCase;
            this.orderItemListFactory = orderItemListFactory;
            this.purchaseModes = purchaseModes;
            this.getWalletIdUseCase = getWalletIdUseCase;
        }
    }
}
