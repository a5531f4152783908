/*
 * Immutable snapshot of a wallet: the list of tickets plus a count of the tickets the SDK cannot
 * handle. Equality and hash code cover both values.
 */
package com.belsavik.talrovo.sdk.internal.models.wallet;

import com.belsavik.talrovo.sdk.internal.models.ticket.Ticket;

import java.util.List;
import java.util.Objects;

/**
 * Represents the wallet
 */
public class Wallet {

    /**
     * All the tickets in the wallet
     */
    private final List<Ticket> tickets;

    /**
     * The number of tickets that the SDK does not support
     */
    private final int unsupportedTicketsCount;

    /**
     * The list reference is stored as given and is not copied, so later changes to the caller's
     * list show through getTickets, equals and hashCode.
     */
    public Wallet(List<Ticket> tickets, int unsupportedTickets) {
        this.tickets = tickets;
        this.unsupportedTicketsCount = unsupportedTickets;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        Wallet wallet = (Wallet) o;

        // The int count is compared first because it is cheaper than comparing the whole list.
        if (unsupportedTicketsCount != wallet.unsupportedTicketsCount) {
            return false;
        }
        // The ticket list is dereferenced here, so equals requires it to be non-null; a null list
        // throws NullPointerException.
        return tickets.equals(wallet.tickets);
    }

    public List<Ticket> getTickets() {
        return tickets;
    }

    public int getUnsupportedTicketsCount() {
        return unsupportedTicketsCount;
    }

    @Override
    public int hashCode() {
        return Objects.hash(tickets, unsupportedTicketsCount);
    }

}
