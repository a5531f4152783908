/*
 * Orders tickets by the end timestamp of their validity period, with the direction and the place
 * of missing values left to the comparator given at construction.
 */
package com.belsavik.talrovo.sdk.jobs.ticket.filter.strategy;

import com.belsavik.talrovo.sdk.internal.models.ticket.Ticket;

import java.util.Comparator;

/**
 * Orders tickets by the end of their validity period.
 */
public class ExpiringSoonStrategy implements Strategy {

    private Comparator<Long> comparator;

    public ExpiringSoonStrategy(Comparator<Long> comparator) {
        this.comparator = comparator;
    }

    @Override
    public int compare(Ticket op1, Ticket op2) {
        return comparator.compare(getValidTo(op1), getValidTo(op2));
    }

    /**
     * Null when the ticket has no validity period or no end timestamp, which the comparator must
     * accept.
     */
    private static Long getValidTo(Ticket ticket) {
        return ticket.getValidityPeriod() == null ? null : ticket.getValidityPeriod().getValidToTimestamp();
    }
}
