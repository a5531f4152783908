/*
 * Keeps only tickets whose state is USED, EXPIRED, REFUNDED or CANCELLED and returns them in a new
 * list ordered by the injected strategy. The input list is only read, never modified.
 */
package com.belsavik.talrovo.sdk.jobs.ticket.filter;

import com.belsavik.talrovo.sdk.internal.models.ticket.Ticket;
import com.belsavik.talrovo.sdk.internal.models.ticket.TicketState;
import com.belsavik.talrovo.sdk.jobs.ticket.filter.strategy.Strategy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;

/**
 * Keeps only historical tickets and sorts them according to the provided strategy
 */
public class FilterHistoricalTicketsFunction extends TicketFilteringFunction {

    /**
     * Comparator applied to the kept tickets; it alone decides their final order.
     */
    private final Strategy historicalTicketsSortStrategy;

    public FilterHistoricalTicketsFunction(Strategy historicalTicketsSortStrategy) {
        this.historicalTicketsSortStrategy = historicalTicketsSortStrategy;
    }

    /**
     * Tickets in any other state are dropped, and an empty input gives an empty list.
     * Collections.sort is stable, so tickets the strategy ranks as equal keep their input order.
     */
    public List<Ticket> apply(List<Ticket> tickets) {
        List<Ticket> historicalTickets = new ArrayList<>();
        EnumSet<TicketState> historicalTicketStates =
                EnumSet.of(TicketState.USED, TicketState.EXPIRED, TicketState.REFUNDED, TicketState.CANCELLED);

        for (Ticket ticket : tickets) {
            if (historicalTicketStates.contains(ticket.getState())) {
                historicalTickets.add(ticket);
            }
        }

        //Sort all tickets using given sort strategy
        Collections.sort(historicalTickets, historicalTicketsSortStrategy);

        return historicalTickets;
    }
}
