package com.belsavik.talrovo.sdk.jobs.ticket.filter.strategy;

import com.belsavik.talrovo.sdk.internal.models.ticket.Ticket;

import java.util.Comparator;

/**
 * Compares tickets based on their FinalizationTimestamp, in the order given by the provided longComparator
 */
public class FinalizationTimestampStrategy implements Strategy {

    private Comparator<Long> longComparator;

    public FinalizationTimestampStrategy(Comparator<Long> longComparator) {
        this.longComparator = longComparator;
    }

    /**
     * The direction comes from the injected comparator; StrategyModule passes a descending one, so
     * the latest finalization sorts first.
     */
    @Override
    public int compare(Ticket op1, Ticket op2) {
        return longComparator.compare(op1.getFinalizationTimestamp(), op2.getFinalizationTimestamp());
    }
}
