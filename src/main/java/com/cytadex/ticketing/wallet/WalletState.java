package com.cytadex.ticketing.wallet;

import com.cytadex.ticketing.ticket.Ticket.Status;

import java.util.Collections;
import java.util.EnumSet;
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
}
