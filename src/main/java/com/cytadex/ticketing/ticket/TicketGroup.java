/*
 * Immutable holder for a named group of ticket ids bucketed by status, with a cached total count
 * and a version 0 serializer.
 */
package com.cytadex.ticketing.ticket;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;

import collection.defaults.DefaultValueMap;
import app.util.Preconditions2;

import com.cytadex.ticketing.ticket.Ticket.Status;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class TicketGroup {
    public static final TicketGroupCoder CODER = new TicketGroupCoder(0, TicketGroup.class);

    /** Unique identification for a group of tickets. */
    @NonNull
    public final String groupId;

    /** The name of ticket group. */
    @NonNull
    public final String groupName;

    /** The group's ticket ids, by status. */
    @NonNull
    public final Map<Status, List<TicketId>> ticketsByStatus;

    /** The total number of tickets in the group. */
    public final int ticketCount;

    public TicketGroup(@NonNull String groupId, @NonNull String groupName, @NonNull Map<Status, ? extends List<TicketId>> ticketsByStatus) {
        Preconditions2.checkNotNull(groupId, "id");
        this.groupId = groupId;
        Preconditions2.checkNotNull(groupName, "name");
        this.groupName = groupName;
        Preconditions2.checkNotNull(ticketsByStatus, "ticketsByStatus");
        // Copies the entries into an ArrayMap wrapped by DefaultValueMap with an empty list as its
        // default. Each list is wrapped as a read-only view, so the caller's lists are not copied,
        // and a null list throws here.
        Map<Status, List<TicketId>> tickets = new DefaultValueMap<>(new ArrayMap<Status, List<TicketId>>(ticketsByStatus.size()), Collections.emptyList());
        for (Map.Entry<Status, ? extends List<TicketId>> ticket : ticketsByStatus.entrySet()) {
            tickets.put(ticket.getKey(), Collections.unmodifiableList(ticket.getValue()));
        }
        this.ticketsByStatus = Collections.unmodifiableMap(tickets);

        // Sums the sizes of every status list in the input, so 2 VALID ids plus 1 EXPIRED id gives
        // 3; ids are not deduplicated across statuses.
        int count = 0;
        for (List<TicketId> list : ticketsByStatus.values()) {
            count += list.size();
        }
        this.ticketCount = count;
    }
}
