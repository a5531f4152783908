package com.cytadex.ticketing.wallet;

import android.content.Context;

import androidx.annotation.NonNull;

import com.cytadex.ticketing.ticket.Ticket;

/**
 * Handles a wallet item the user picked: a plugin's handler opens the clicked ticket.
 */
public interface WalletItemHandler {
    void openTicket(@NonNull Context context, @NonNull Ticket ticket);
}
