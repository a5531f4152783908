/*
 * Turns the requested AvailableTicketsSortOrder into one of the two strategy instances given at
 * construction, for use as the primary comparator when sorting available tickets.
 */
package com.belsavik.talrovo.sdk.jobs.ticket.filter.strategy;

import com.belsavik.talrovo.sdk.jobs.ticket.get.AvailableTicketsSortOrder;

/**
 * Maps AvailableTicketsSortOrder to the corresponding Strategy used in tickets filtering
 */
public class AvailableTicketsPrimaryStrategyFactory {

    private RecentlyPurchasedStrategy recentlyPurchasedStrategy;
    private ExpiringSoonStrategy expiringSoonStrategy;

    public AvailableTicketsPrimaryStrategyFactory(RecentlyPurchasedStrategy recentlyPurchasedStrategy,
                                                  ExpiringSoonStrategy expiringSoonStrategy) {
        this.recentlyPurchasedStrategy = recentlyPurchasedStrategy;
        this.expiringSoonStrategy = expiringSoonStrategy;
    }

    /**
     * Each call returns the shared instance rather than a new one. An enum value with no case
     * falls through to the RuntimeException, and a null sort order makes the switch itself throw a
     * NullPointerException.
     */
    public Strategy create(AvailableTicketsSortOrder ticketsSortOrder) {
        switch (ticketsSortOrder) {
            case RECENTLY_PURCHASED:
                return this.recentlyPurchasedStrategy;
            case EXPIRING_SOON:
                return this.expiringSoonStrategy;
        }

        throw new RuntimeException("Unknown sort order");
    }
}
