package app.home.clicks;

import com.cytadex.payment.registration.AccountType;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.payment.GetPaymentAccountRequest;

import com.cytadex.CytadexApplication;
import com.cytadex.CytadexExecutors;
import com.cytadex.payment.account.model.PaymentAccount;
import com.cytadex.payment.registration.AccountConnectInfo;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import app.prefs.PackageSectionTypes;
import config.AppConfiguration;
import config.ConfigKeys;

/**
 * Holds the user's payment account as it is stored on the device (its id, and whether it came
 * connected with its authentication), fetches the account itself from the payment server and keeps
 * it in memory, and tells registered receivers when it is created or deleted.
 */
public final class PaymentAccountManager {

    public static final String ACTION_CREATED = "com.cytadex.payment.account.action.created";
    public static final String ACTION_DELETED = "com.cytadex.payment.account.action.deleted";

    /** The stored account's keys, as SetPaymentAccountRunnable writes them. */
    public static final PackageSectionTypes.StringKey accountIdKey = new PackageSectionTypes.StringKey("payment_account_id", null);
    public static final PackageSectionTypes.StringKey accountNameKey = new PackageSectionTypes.StringKey("payment_account_name", null);
    public static final preferences.PackageSectionTypes.BooleanKey connectedKey = new preferences.PackageSectionTypes.BooleanKey("payment_account_connected", false);
    public static final PackageSectionTypes.SettingsResultCallback<AccountType> accountTypeKey = new PackageSectionTypes.SettingsResultCallback<>("payment_account_type", AccountType.CODER, null);
    public static final PackageSectionTypes.SettingsResultCallback<AccountType> accountTypeExtraKey = new PackageSectionTypes.SettingsResultCallback<>("payment_account_type_extra", AccountType.CODER, null);
    private static final String SANDBOX = "payment_account_sandbox";

    private static volatile PaymentAccountManager instance;

    @NonNull
    public final Context context;

    /** The access token of the stored account (a stand-in for the payment server's sign-in). */
    @NonNull
    public final PaymentAccountTokenProvider tokenProvider = new PaymentAccountTokenProvider(this);

    /** The account last fetched, and the stored account id it was fetched for. */
    @Nullable
    private PaymentAccount paymentAccount;
    @Nullable
    private String paymentAccountFetchedId;

    PaymentAccountManager(@NonNull Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * The manager of the running application, created on first use.
     */
    @NonNull
    public static PaymentAccountManager getInstance() {
        if (instance == null) {
            synchronized (PaymentAccountManager.class) {
                if (instance == null) {
                    instance = new PaymentAccountManager(CytadexApplication.getInstance());
                }
            }
        }
        return instance;
    }

    /**
     * The receiver hears each created and deleted action until it is unregistered.
     */
    public static void registerReceiver(@NonNull Context context, @NonNull BroadcastReceiver receiver) {
        IntentFilter filter = new IntentFilter(ACTION_CREATED);
        filter.addAction(ACTION_DELETED);
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, filter);
    }

    public static void unregisterReceiver(@NonNull Context context, @NonNull BroadcastReceiver receiver) {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
    }

    /**
     * Whether the metro's configuration turns payment accounts on; false while it is not loaded.
     */
    public boolean isEnabled() {
        Object configuration = ((CytadexApplication<?, ?, ?>) context).appDataManager.get("CONFIGURATION");
        return configuration instanceof AppConfiguration && ((AppConfiguration) configuration).getBoolean(ConfigKeys.PAYMENT_ACCOUNT_ENABLED);
    }

    @NonNull
    public SharedPreferences getPreferences() {
        return context.getSharedPreferences("payment_account_manager", Context.MODE_PRIVATE);
    }

    @Nullable
    public String getPaymentAccountId() {
        return accountIdKey.read(getPreferences());
    }

    /** The stored account's type; null with none stored. */
    @Nullable
    public AccountType getAccountType() {
        return accountTypeKey.read(getPreferences());
    }

    /** Whether the stored account pays in its payment provider's sandbox (test payments). */
    public boolean isSandbox() {
        return getPreferences().getBoolean(SANDBOX, false);
    }

    public boolean hasPaymentAccount() {
        return getPaymentAccountId() != null;
    }

    /**
     * True for a stored account that came without its authentication and is not connected yet.
     */
    public boolean isPaymentAccountPending() {
        return hasPaymentAccount() && !connectedKey.get(getPreferences());
    }

    /**
     * The user's payment account: null when none is stored; else the account fetched before for
     * the stored account id, unless forceRefresh asks the server again (as does a changed id).
     */
    @NonNull
    public Task<PaymentAccount> getPaymentAccount(boolean forceRefresh) {
        String accountId = getPaymentAccountId();
        if (accountId == null) {
            return Tasks.forResult(null);
        }
        synchronized (this) {
            if (!forceRefresh && paymentAccount != null && accountId.equals(paymentAccountFetchedId)) {
                return Tasks.forResult(paymentAccount);
            }
        }
        return Tasks.call(CytadexExecutors.IO, () -> {
            PaymentAccount account = new GetPaymentAccountRequest(context).run().getPaymentAccount();
            synchronized (this) {
                paymentAccount = account;
                paymentAccountFetchedId = accountId;
            }
            return account;
        });
    }

    /**
     * Stores the account that a registration step connected, off the main thread, and tells the
     * registered receivers that it was created.
     */
    @NonNull
    public Task<Void> setPaymentAccount(@NonNull AccountConnectInfo accountConnectInfo) {
        return Tasks.call(CytadexExecutors.IO, new SetPaymentAccountRunnable(this, accountConnectInfo));
    }

    /**
     * Drops the account fetched before, so that the next read asks the server.
     */
    public synchronized void invalidate() {
        paymentAccount = null;
        paymentAccountFetchedId = null;
    }

    /**
     * Sends the action to the registered receivers.
     */
    public void sendAction(@NonNull String action) {
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(action));
    }
}
