/*
 * Orders tickets by their fare type string, delegating fully to the injected string comparator,
 * which decides the direction and how null fare types compare.
 */
package com.belsavik.talrovo.sdk.jobs.ticket.filter.strategy;

import com.belsavik.talrovo.sdk.internal.models.ticket.Ticket;

import java.util.Comparator;

/**
 * Compares tickets based on their fare type
 */
public class FareTypeStrategy implements Strategy {

    private Comparator<String> stringComparator;

    public FareTypeStrategy(Comparator<String> stringComparator) {
        this.stringComparator = stringComparator;
    }

    @Override
    public int compare(Ticket op1, Ticket op2) {
        return stringComparator.compare(op1.getFareType(), op2.getFareType());
    }
}
