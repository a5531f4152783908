package com.belsavik.talrovo.sdk.jobs.ticket.filter.strategy;

import com.belsavik.talrovo.sdk.internal.models.ticket.Ticket;

import java.util.Comparator;

/**
 * Compares tickets based on their group's sort index
 * Like GroupIdStrategy, this strategy is likely to appear as part of a compound strategy
 * where there are multiple tickets within a group
 */
public class GroupSortIndexStrategy implements Strategy {

    private Comparator<Integer> integerComparator;

    public GroupSortIndexStrategy(Comparator<Integer> integerComparator) {
        this.integerComparator = integerComparator;
    }

    /**
     * Ascending in StrategyModule, so a lower index comes first. Mostly useful as a tie-breaker
     * after GroupIdStrategy, which keeps a group together.
     */
    @Override
    public int compare(Ticket op1, Ticket op2) {
        return integerComparator.compare(op1.getGroupSortIndex(), op2.getGroupSortIndex());
    }
}
