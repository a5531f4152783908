/*
 * Carries the contract details that an activation request needs for a ZensaRel ticket. Its accept
 * method hands this object and the ticket id to the visitor's ZensaRel branch.
 */
package com.cytadex.ticketing.activation.zensarel;

import androidx.annotation.NonNull;

import app.util.Preconditions2;

import com.cytadex.ticketing.activation.ActivationHandler;
import com.cytadex.ticketing.ticket.TicketId;

/** Describe to the activation service details about a ZensaRel ticket that needs to be activated. */
public final class ZensaRelActivation extends ActivationHandler {
    @NonNull
    public final String contractId;
    @NonNull
    public final String contractSerialNumber;
    public final int contractVersion;
    public final int validityPeriod;

    public ZensaRelActivation(
            @NonNull String contractId,
            @NonNull String contractSerialNumber,
            int contractVersion,
            int validityPeriod) {
        this.contractId = contractId;
        Preconditions2.checkNotNull(contractSerialNumber, "contractSerialNumber");
        this.contractSerialNumber = contractSerialNumber;
        this.contractVersion = contractVersion;
        this.validityPeriod = validityPeriod;
    }

    @Override
    public final void accept(
            @NonNull OptionGroupListener visitor,
            @NonNull TicketId ticketId,
            String amountToPay) {
        // The amountToPay argument is not forwarded. Only this handler and the ticket id reach the
        // visitor, so anything it needs about the contract must come from the public fields above.
        visitor.acceptZensaRel(this, ticketId);
    }
}
