/*
 * Orders tickets by group id using the injected string comparator. In StrategyModule's
 * available-tickets chain it comes right after the primary strategy, so tickets equal on the
 * primary key are then ordered by group id.
 */
package com.belsavik.talrovo.sdk.jobs.ticket.filter.strategy;

import com.belsavik.talrovo.sdk.internal.models.ticket.Ticket;

import java.util.Comparator;

/**
 * Compares tickets based on their Group ID
 */
public class GroupIdStrategy implements Strategy {

    private final Comparator<String> stringComparator;

    public GroupIdStrategy(Comparator<String> stringComparator) {
        this.stringComparator = stringComparator;
    }

    @Override
    public int compare(Ticket ticket, Ticket otherTicket) {
        return stringComparator.compare(ticket.getGroupId(), otherTicket.getGroupId());
    }
}
