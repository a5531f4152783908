package com.belsavik.talrovo.sdk.jobs.ticket.filter.strategy;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Factory for creating a CompositeStrategy of tickets from an initial set of fields used for comparing tickets.
 * Create CompositeStrategy with supplied Strategy conditions
 */
public class CompositeStrategyFactory {
    private List<Strategy> strategies = new ArrayList<>();

    public CompositeStrategyFactory(Strategy... strategies) {
        this.strategies.addAll(Arrays.asList(strategies));
    }

    /**
     * The primary strategy always comes first and decides the order. The strategies given to the
     * constructor only break its ties, in the order they were passed.
     */
    public CompositeStrategy create(Strategy primaryStrategy) {
        //Start with primary Strategy and tee up the others
        List<Strategy> comparators = new ArrayList<>();
        comparators.add(primaryStrategy);
        comparators.addAll(strategies);

        return new CompositeStrategy(comparators);
    }
}
