package com.cytadex.ticketing.wallet;

import androidx.annotation.NonNull;

import com.cytadex.CytadexApplication;
import com.cytadex.CytadexExecutors;
import com.cytadex.app.CytadexAppApplication;
import com.cytadex.ticketing.ticket.Ticket;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collection;
import java.util.List;

import app.resources7.CrashReporter;
import app.ticketing.CategoryUpdateReceiver;
import app.ticketing.RankedItem;
import app.ticketing.WalletPlugin;

/**
 * The wallet plugin of the user's tickets: the tickets of the ticketing wallet whose status is in
 * the query or the further statuses (the options), as WalletState.getTickets picks them.
 */
public final class WalletTicketsLoader implements WalletPlugin<Ticket> {

    @NonNull
    public final Collection<Ticket.Status> query;

    @NonNull
    public final Collection<Ticket.Status> options;

    public WalletTicketsLoader(@NonNull Collection<Ticket.Status> query, @NonNull Collection<Ticket.Status> options) {
        this.query = query;
        this.options = options;
    }

    @NonNull
    @Override
    public Task<List<? extends RankedItem>> load(boolean forceRefresh) {
        // The wallet's tickets get their agencies from the ticketing configuration: it is loaded
        // first, as the user's wallet screen waits for it. Then the merged
        // app/listeners/DispatchingCallback's kind 20.
        return CytadexApplication.getInstance().appDataManager.getTask("TICKETING_CONFIGURATION")
                .onSuccessTask(CytadexExecutors.COMPUTATION, configuration -> CrashReporter.getInstance().fetchWallet(forceRefresh))
                .onSuccessTask(CytadexExecutors.COMPUTATION, walletState -> Tasks.forResult(walletState.getTickets(query, options)));
    }

    /** Each update of the ticketing wallet invalidates the plugin's items. */
    @Override
    public void register(@NonNull CytadexAppApplication application, @NonNull CategoryUpdateReceiver receiver) {
        CrashReporter.registerWalletUpdatesReceiver(application, receiver);
    }
}
