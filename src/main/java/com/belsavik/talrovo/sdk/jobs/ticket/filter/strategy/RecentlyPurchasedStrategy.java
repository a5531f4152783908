package com.belsavik.talrovo.sdk.jobs.ticket.filter.strategy;

import com.belsavik.talrovo.sdk.internal.models.ticket.Ticket;

import java.util.Comparator;

/**
 * Compares tickets based on their PurchasedTimestamp, in the order given by the provided longComparator
 */
public class RecentlyPurchasedStrategy implements Strategy {

    private Comparator<Long> longComparator;

    public RecentlyPurchasedStrategy(Comparator<Long> longComparator) {
        this.longComparator = longComparator;
    }

    /**
     * Direction comes from the comparator; StrategyModule passes a descending one, so the newest
     * purchase sorts first.
     */
    @Override
    public int compare(Ticket op1, Ticket op2) {
        return longComparator.compare(op1.getPurchasedTimestamp(), op2.getPurchasedTimestamp());
    }
}
