package com.belsavik.talrovo.sdk.jobs.ticket.filter;

import com.belsavik.talrovo.sdk.internal.models.ticket.Ticket;
import com.belsavik.talrovo.sdk.internal.models.ticket.TicketState;
import com.belsavik.talrovo.sdk.jobs.ticket.filter.strategy.CompositeStrategy;
import com.belsavik.talrovo.sdk.jobs.ticket.filter.strategy.CompositeStrategyFactory;
import com.belsavik.talrovo.sdk.jobs.ticket.filter.strategy.Strategy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;

/**
 * Filter the list of tickets into two groups: active tickets and available tickets
 * Sort active tickets, so that the one to show as primary is first
 * Sort available tickets according to the available tickets sort strategy, so that the most relevant ticket to show is first
 * Concatenate active and available tickets such that active tickets appear first, then available tickets
 */
public class FilterAvailableTicketsFunction extends TicketFilteringFunction {

    /**
     * Factory that accepts the primary strategy to use for sorting available tickets
     */
    public static class Factory {
        private CompositeStrategyFactory availableTicketsSortStrategyFactory;
        private Strategy activeTicketsSortStrategy;

        public Factory(CompositeStrategyFactory availableTicketsSortStrategyFactory,
                       Strategy activeTicketsSortStrategy) {
            this.availableTicketsSortStrategyFactory = availableTicketsSortStrategyFactory;
            this.activeTicketsSortStrategy = activeTicketsSortStrategy;
        }

        public FilterAvailableTicketsFunction create(Strategy primaryStrategy) {
            CompositeStrategy availableTicketsSortStrategy =
                    availableTicketsSortStrategyFactory.create(primaryStrategy);
            return new FilterAvailableTicketsFunction(availableTicketsSortStrategy, activeTicketsSortStrategy);
        }
    }

    // Used to order tickets that are available but not currently active
    private final Strategy availableTicketsSortStrategy;

    // Used to order tickets that are currently active
    private final Strategy activeTicketsSortStrategy;

    public FilterAvailableTicketsFunction(Strategy availableTicketsSortStrategy,
                                          Strategy activeTicketsSortStrategy) {
        this.availableTicketsSortStrategy = availableTicketsSortStrategy;
        this.activeTicketsSortStrategy = activeTicketsSortStrategy;
    }

    /**
     * Tickets in any other state are dropped. Active tickets are placed ahead of all available
     * ones, whatever the sort strategies say.
     */
    public List<Ticket> apply(List<Ticket> tickets) {
        List<Ticket> activeTickets = new ArrayList<>();
        List<Ticket> availableTickets = new ArrayList<>();
        // The isActive check runs first, so a state that is active and also in this set lands in
        // the active group.
        EnumSet<TicketState> availableTicketStates =
                EnumSet.of(TicketState.LIVE, TicketState.BEFORE_VP, TicketState.LIVE_UNUSABLE);

        for (Ticket ticket : tickets) {
            TicketState ticketState = ticket.getState();
            if (ticketState.isActive()) {
                activeTickets.add(ticket);
            } else if (availableTicketStates.contains(ticketState)){
                availableTickets.add(ticket);
            }
        }

        //Sort each group with its own strategy
        Collections.sort(activeTickets, activeTicketsSortStrategy);
        // Both sorts are stable, so tickets the strategy rates as equal keep their input order.
        Collections.sort(availableTickets, availableTicketsSortStrategy);

        // Concatenate the lists and return
        activeTickets.addAll(availableTickets);

        return activeTickets;
    }
}
