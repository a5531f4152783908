package com.belsavik.talrovo.sdk.jobs.ticket.get;

import com.belsavik.talrovo.sdk.models.ticket.TicketDetails;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Filters a list of ticket details down to the active ones and sorts them based on activation start.
 * Sort by activation start in descending order.
 * If activation starts are equal sort by ticket ID.
 */
public class GetListOfActiveTicketDetailsFunction {

    /**
     * A ticket counts as active when its state is ACTIVE, or when it is LIVE, eligible for
     * implicit activation and already has an activation start.
     */
    private boolean isActive(final TicketDetails ticketDetails) {
        // The state must not be null, since equals is called on it; the comparator below relies on
        // every kept ticket having a non-null activation start.
        return ticketDetails.getState().equals("ACTIVE")
            || (ticketDetails.getState().equals("LIVE")
                && ticketDetails.getActivationSummary().isEligibleForImplicitActivation()
                && ticketDetails.getActivationSummary().getActivationStart() != null);
    }

    /**
     * Gets a list of active ticket details from an input list of ticket details.
     *
     * @param ticketDetailsList The ticket details to filter
     * @return The filtered list of ticket details
     */
    public List<TicketDetails> getListOfActiveTicketDetails(final List<TicketDetails> ticketDetailsList) {

        // Filter from list based on ticket state
        final List<TicketDetails> activeTicketsList = new ArrayList<>();
        // The input list is never modified; an empty input gives an empty result.
        for (final TicketDetails ticketDetails : ticketDetailsList) {
            if (isActive(ticketDetails)) {
                activeTicketsList.add(ticketDetails);
            }
        }

        // Sorting using the "Activation Start date" property
        Collections.sort(activeTicketsList, (ticketDetails1, ticketDetails2) -> {
            // A non-null activation start is assumed here for ACTIVE tickets as well, since
            // isActive checks for null only on the LIVE branch.
            final long activationStart1 = ticketDetails1.getActivationSummary().getActivationStart().getTime();
            final long activationStart2 = ticketDetails2.getActivationSummary().getActivationStart().getTime();
            // Equal starts fall back to an ascending ticket ID order, so the result does not
            // depend on input order.
            if (activationStart1 == activationStart2) {
                // in case of the same activation times
                // compare in ascending order by ticket ID
                return ticketDetails1.getTicketId().compareTo(ticketDetails2.getTicketId());
            } else if (activationStart1 > activationStart2) {
                // The later start sorts first, so start 2000 comes before start 1000 (descending
                // order).
                return -1;
            } else {
                return 1;
            }
        });

        return activeTicketsList;
    }

}
