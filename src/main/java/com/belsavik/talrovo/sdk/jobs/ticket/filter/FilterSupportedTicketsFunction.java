/*
 * Drops any ticket that needs a feature missing from the list given at construction, and returns
 * the remaining tickets in input order as a new list.
 */
package com.belsavik.talrovo.sdk.jobs.ticket.filter;

import com.belsavik.talrovo.sdk.helpers.CollectionUtils;
import com.belsavik.talrovo.sdk.internal.models.ticket.Ticket;

import java.util.ArrayList;
import java.util.List;

/**
 * Filters the provided list of tickets, removing ones that are not supported, based on the set of features supported
 */
public class FilterSupportedTicketsFunction extends TicketFilteringFunction {

    private final List<String> supportedFeatures;

    public FilterSupportedTicketsFunction(List<String> supportedFeatures) {
        this.supportedFeatures = supportedFeatures;
    }

    public List<Ticket> apply(List<Ticket> ticketList) {
        List<Ticket> supportedTickets = new ArrayList<>();

        for (Ticket ticket : ticketList) {
            List<String> requiredFeatures = ticket.getRequiresFeature();

            // A ticket whose required-feature list is null or empty is always kept; otherwise
            // every required feature must be supported. Example: with supported features [a, b], a
            // ticket requiring [a] is kept and one requiring [a, c] is dropped.
            if (!CollectionUtils.isNullOrEmpty(requiredFeatures) &&
                    !supportedFeatures.containsAll(requiredFeatures)) {
                continue;
            }

            supportedTickets.add(ticket);
        }

        return supportedTickets;
    }
}
