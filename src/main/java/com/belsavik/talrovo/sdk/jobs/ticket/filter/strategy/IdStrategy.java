/*
 * Orders tickets by their id strings with the comparator given at construction; a null id reaches
 * that comparator as it is.
 */
package com.belsavik.talrovo.sdk.jobs.ticket.filter.strategy;

import com.belsavik.talrovo.sdk.internal.models.ticket.Ticket;

import java.util.Comparator;

/**
 * Orders tickets by their id, the last tie-break of a list.
 */
public class IdStrategy implements Strategy {

    private Comparator<String> comparator;

    public IdStrategy(Comparator<String> comparator) {
        this.comparator = comparator;
    }

    @Override
    public int compare(Ticket op1, Ticket op2) {
        return comparator.compare(getId(op1), getId(op2));
    }

    private static String getId(Ticket ticket) {
        return ticket.getId();
    }
}
