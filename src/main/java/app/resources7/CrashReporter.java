package app.resources7;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.cytadex.CytadexApplication;
import com.cytadex.CytadexExecutors;
import com.cytadex.commons.request.BadResponseException;
import com.cytadex.commons.request.ServerException;
import com.cytadex.ticketing.wallet.GetUserWalletRequest;
import com.cytadex.ticketing.wallet.WalletState;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import app.home.clicks.PaymentAccountManager;
import app.wallet.config.TicketingConfiguration;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import api.CartApi;
import com.cytadex.extension.ContextExtKt;
import com.cytadex.ticketing.ticket.Ticket;

/**
 * The user's ticket wallet store: fetches the wallet from the ticketing server and keeps the last
 * one in memory.
 */
public final class CrashReporter {

    /** Sent (locally) when ticketing data, such as the wallet, has been updated. */
    public static final String ACTION_UPDATED = "com.cytadex.ticketing.action.updated";

    private static volatile CrashReporter instance;

    @NonNull
    public final Context context;

    /** The wallet last fetched. */
    @Nullable
    private WalletState walletState;

    CrashReporter(@NonNull Context context) {
        this.context = context.getApplicationContext();
        PaymentAccountManager.registerReceiver(this.context, new TicketBroadcastReceiver(this, 0));
    }

    /**
     * The store of the running application, created on first use.
     */
    @NonNull
    public static CrashReporter getInstance() {
        if (instance == null) {
            synchronized (CrashReporter.class) {
                if (instance == null) {
                    instance = new CrashReporter(CytadexApplication.getInstance());
                }
            }
        }
        return instance;
    }

    /**
     * The user's wallet: the one fetched before, unless there is none yet or forceRefresh asks the
     * server again.
     */
    @NonNull
    public Task<WalletState> fetchWallet(boolean forceRefresh) {
        synchronized (this) {
            if (!forceRefresh && walletState != null) {
                return Tasks.forResult(walletState);
            }
        }
        Task<Object> fetched = Tasks.call(CytadexExecutors.IO, new TicketCallable(this, 0));
        return fetched.onSuccessTask(CytadexExecutors.IO, result -> {
            WalletState wallet = (WalletState) result;
            synchronized (this) {
                walletState = wallet;
            }
            LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(ACTION_UPDATED));
            return Tasks.forResult(wallet);
        });
    }

    /**
     * Asks the ticketing server for the user's wallet (blocking); once the ticketing configuration is loaded, the
     * in-app providers' tickets (Zensarel's) join it.
     */
    @NonNull
    public static WalletState fetchTickets(@NonNull Context context) throws IOException, BadResponseException, ServerException {
        WalletState wallet = new GetUserWalletRequest(context).run().getWalletState();
        CytadexApplication<?, ?, ?> application = CytadexApplication.getInstance();
        Object configuration = application.appDataManager.get("TICKETING_CONFIGURATION");
        if (configuration == null) {
            return wallet;
        }
        List<Ticket> tickets = new ArrayList<>(wallet.tickets);
        CartApi.INSTANCE.populateUserTickets(ContextExtKt.getRequestContext(application), (TicketingConfiguration) configuration, tickets);
        return new WalletState(tickets, wallet.quickPurchaseInfo);
    }

    /**
     * The metro's ticketing configuration (the "TICKETING_CONFIGURATION" app data part), waited
     * for: never on the main thread. Its load's failure is thrown.
     */
    @NonNull
    public static TicketingConfiguration getTicketingConfiguration(@NonNull Context context) throws Exception {
        return ((CytadexApplication<?, ?, ?>) context.getApplicationContext()).appDataManager.loadDataPartOrThrow("TICKETING_CONFIGURATION");
    }

    /** Lets the receiver hear of each wallet update until it is unregistered. */
    public static void registerWalletUpdatesReceiver(@NonNull Context context, @NonNull BroadcastReceiver receiver) {
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, new IntentFilter(ACTION_UPDATED));
    }

    public static void unregisterWalletUpdatesReceiver(@NonNull Context context, @NonNull BroadcastReceiver receiver) {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
    }
}
