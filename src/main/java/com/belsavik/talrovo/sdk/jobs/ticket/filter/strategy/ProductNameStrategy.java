/*
 * Orders tickets by product name through the injected string comparator. In the available-tickets
 * chain built by StrategyModule it decides only when group id, group sort index and fare type all
 * compare equal.
 */
package com.belsavik.talrovo.sdk.jobs.ticket.filter.strategy;

import com.belsavik.talrovo.sdk.internal.models.ticket.Ticket;

import java.util.Comparator;

/**
 * Compares two tickets based on their product name
 */
public class ProductNameStrategy implements Strategy {

    private Comparator<String> stringComparator;

    public ProductNameStrategy(Comparator<String> stringComparator) {
        this.stringComparator = stringComparator;
    }

    @Override
    public int compare(Ticket op1, Ticket op2) {
        return stringComparator.compare(op1.getProductName(), op2.getProductName());
    }
}
