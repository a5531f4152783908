/*
 * Orders tickets by the start timestamp of their activation, with the comparator given at
 * construction deciding the direction and where missing values go.
 */
package com.belsavik.talrovo.sdk.jobs.ticket.filter.strategy;

import com.belsavik.talrovo.sdk.internal.models.ticket.Ticket;

import java.util.Comparator;

/**
 * Orders tickets by the start of their current activation; tickets never activated have none.
 */
public class ActivationStartStrategy implements Strategy {

    private Comparator<Long> comparator;

    public ActivationStartStrategy(Comparator<Long> comparator) {
        this.comparator = comparator;
    }

    @Override
    public int compare(Ticket op1, Ticket op2) {
        return comparator.compare(getActivationStart(op1), getActivationStart(op2));
    }

    /**
     * Null without activation details or a start timestamp, so the comparator must take null; a
     * natural-order comparator would throw NullPointerException.
     */
    private static Long getActivationStart(Ticket ticket) {
        return ticket.getActivationDetails() == null ? null : ticket.getActivationDetails().getActivationStartTimestamp();
    }
}
