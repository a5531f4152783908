package com.cytadex.ticketing.wallet;

import androidx.annotation.NonNull;

import com.cytadex.ticketing.quickpurchase.model.QuickPurchaseInfo;
import com.cytadex.ticketing.ticket.Ticket;
import com.cytadex.ticketing.ticket.Ticket.Status;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The user's wallet as the ticket screens read it.
 */
public final class WalletState {

    /**
     * Statuses of a ticket that can still be used: not yet valid, valid or active. Tickets still
     * being issued, awaiting approval, expired or canceled are not usable.
     */
    public static final Set<Status> USABLE_STATUSES = Collections.unmodifiableSet(EnumSet.of(
            Status.NOT_YET_VALID, Status.VALID, Status.VALID_AUTO_ACTIVATE, Status.VALID_AUTO_MANAGED, Status.ACTIVE));

    /** The statuses the wallet lists a ticket under by default: the usable ones. */
    public static final Set<Status> DEFAULT_FILTER = USABLE_STATUSES;

    /** Every ticket of the wallet, in the order the server sent them. */
    @NonNull
    public final List<Ticket> tickets;

    /** The tickets of each status that has any, each list in wallet order. */
    @NonNull
    public final Map<Status, List<Ticket>> ticketsByStatus;

    /** What the user can buy again in one step (no items when the server names none). */
    @NonNull
    public final QuickPurchaseInfo quickPurchaseInfo;

    public WalletState(@NonNull List<Ticket> tickets, @NonNull QuickPurchaseInfo quickPurchaseInfo) {
        this.tickets = Collections.unmodifiableList(tickets);
        this.quickPurchaseInfo = quickPurchaseInfo;
        Map<Status, List<Ticket>> byStatus = new EnumMap<>(Status.class);
        for (Ticket ticket : tickets) {
            List<Ticket> list = byStatus.get(ticket.status);
            if (list == null) {
                list = new ArrayList<>();
                byStatus.put(ticket.status, list);
            }
            list.add(ticket);
        }
        this.ticketsByStatus = Collections.unmodifiableMap(byStatus);
    }

    /**
     * The tickets whose status is in either collection, in wallet order (callers pass the filter
     * and a collection of further statuses, an empty one for none).
     */
    @NonNull
    public List<Ticket> getTickets(@NonNull Collection<Status> statuses, @NonNull Collection<Status> moreStatuses) {
        List<Ticket> result = new ArrayList<>();
        for (Ticket ticket : tickets) {
            if (statuses.contains(ticket.status) || moreStatuses.contains(ticket.status)) {
                result.add(ticket);
            }
        }
        return result;
    }
}
