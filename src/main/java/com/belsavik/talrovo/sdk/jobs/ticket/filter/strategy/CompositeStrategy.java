package com.belsavik.talrovo.sdk.jobs.ticket.filter.strategy;

import com.belsavik.talrovo.sdk.internal.models.ticket.Ticket;

import java.util.Comparator;
import java.util.List;

/**
 * Chain a series of Strategy conditions together
 * Compare Tickets using the first Strategy until a non-zero result is returned, then move on to the next Strategy
 */
public class CompositeStrategy implements Strategy {

    private List<Strategy> comparators;

    public CompositeStrategy(List<Strategy> comparators) {
        this.comparators = comparators;
    }

    /**
     * Returns 0 when the comparator list is empty or when every strategy ties, so only the later
     * strategies break ties left by earlier ones.
     */
    @Override
    public int compare(Ticket op1, Ticket op2) {
        int result = 0;
        for (Comparator<Ticket> comparator : comparators) {
            result = comparator.compare(op1, op2);
            if (result != 0) {
                break;
            }
        }

        return result;
    }
}
