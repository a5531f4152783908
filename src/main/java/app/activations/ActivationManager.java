package app.activations;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.core.MetroContext;
import app.home.clicks.PaymentAccountManager;
import app.mot.activation.GetUserActivationsHandler;

import com.cytadex.CytadexApplication;
import com.cytadex.app.mot.model.MotActivation;
import com.cytadex.app.mot.model.MotWalletInfoBox;
import com.cytadex.app.mot.protocol.GetMotUserActivationsRequest;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import config.AppConfiguration;
import converters2.AppConfigKeys;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Keeps the user's current MOT activations as the server last gave them, fetched again on each
 * refresh (and whenever a payment account is created or deleted); each fetch that lands tells the
 * listeners of the updated action.
 */
public final class ActivationManager {

    public static final String ACTION_UPDATED = "com.cytadex.app.mot.action.updated";

    /** Fetches run one at a time, in the order they were asked. */
    public static final Executor executor = Executors.newSingleThreadExecutor();

    private static volatile ActivationManager instance;

    @NonNull
    public final Context context;

    /** The activations of the last fetch that succeeded; null before the first. */
    private final AtomicReference<ActivationState> current = new AtomicReference<>(null);

    private Task<ActivationState> stateTask;

    ActivationManager(@NonNull Context context) {
        this.context = context.getApplicationContext();
        PaymentAccountManager.registerReceiver(this.context, new ActivationReceiver(this));
    }

    /**
     * The manager of the running application, created on first use.
     */
    @NonNull
    public static ActivationManager getInstance() {
        if (instance == null) {
            synchronized (ActivationManager.class) {
                if (instance == null) {
                    instance = new ActivationManager(CytadexApplication.getInstance());
                }
            }
        }
        return instance;
    }

    /**
     * Fetches the current activations again; they replace the kept ones once the fetch succeeds.
     */
    public synchronized void refresh() {
        stateTask = requestUserActivations(GetMotUserActivationsRequest.Source.CURRENT, null, null)
                .onSuccessTask(executor, result -> {
                    ActivationState state = new ActivationState(result.activations);
                    current.set(state);
                    notifyUpdated();
                    return Tasks.forResult(state);
                });
    }

    /**
     * The current activations: those of the last refresh (started here if none was), empty while
     * the configuration leaves MOT activations off; fails when the refresh failed.
     */
    @NonNull
    public Task<List<MotActivation>> getCurrentActivations() {
        Task<ActivationState> task;
        synchronized (this) {
            if (stateTask == null) {
                refresh();
            }
            task = stateTask;
        }
        return task.onSuccessTask(executor, state -> Tasks.forResult(state != null ? state.items : Collections.<MotActivation>emptyList()));
    }

    /**
     * The user's activations of the source, asked only when the loaded configuration enables MOT
     * activations (else none); reference, if given, takes them and runnable then runs.
     */
    @NonNull
    public Task<ActivationsResult> requestUserActivations(@NonNull GetMotUserActivationsRequest.Source source, @Nullable AtomicReference<ActivationState> reference, @Nullable Runnable runnable) {
        Task<AppConfiguration> configuration = CytadexApplication.getInstance().appDataManager.getTask("CONFIGURATION");
        return configuration.continueWithTask(executor, task -> task.isSuccessful() && task.getResult() != null
                && task.getResult().getValue(AppConfigKeys.MOT_ACTIVATIONS_ENABLED).booleanValue()
                ? Tasks.call(executor, new FetchActivationsCallable(source, reference, runnable))
                : Tasks.forResult(new ActivationsResult(Collections.<MotActivation>emptyList(), null)));
    }

    private void notifyUpdated() {
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(ACTION_UPDATED));
    }

    /** The activations a refresh keeps. */
    public static final class ActivationState {
        @NonNull
        public final List<MotActivation> items;

        public ActivationState(@NonNull List<MotActivation> items) {
            this.items = items;
        }
    }

    /** What one fetch gave: the activations and the wallet's info box, if the server sent one. */
    public static final class ActivationsResult {
        @NonNull
        public final List<MotActivation> activations;
        @Nullable
        public final MotWalletInfoBox infoBox;

        public ActivationsResult(@NonNull List<MotActivation> activations, @Nullable MotWalletInfoBox infoBox) {
            this.activations = activations;
            this.infoBox = infoBox;
        }
    }

    /**
     * Asks the server for the user's activations of the source in the metro, waiting for it to load.
     */
    public static final class FetchActivationsCallable implements Callable<ActivationsResult> {
        @NonNull
        public final GetMotUserActivationsRequest.Source source;
        @Nullable
        public final AtomicReference<ActivationState> reference;
        @Nullable
        public final Runnable runnable;

        public FetchActivationsCallable(@NonNull GetMotUserActivationsRequest.Source source, @Nullable AtomicReference<ActivationState> reference, @Nullable Runnable runnable) {
            this.source = source;
            this.reference = reference;
            this.runnable = runnable;
        }

        @Override
        public ActivationsResult call() throws Exception {
            CytadexApplication<?, ?, ?> application = CytadexApplication.getInstance();
            MetroContext metroContext = application.appDataManager.loadDataPartOrThrow("METRO_CONTEXT");
            GetUserActivationsHandler handler = new GetMotUserActivationsRequest(application.requestContextProvider.getRequestContext(),
                    metroContext, source).run();
            ActivationsResult result = new ActivationsResult(handler.activations, handler.activationInfo);
            if (reference != null) {
                reference.set(new ActivationState(result.activations));
            }
            if (runnable != null) {
                runnable.run();
            }
            return result;
        }
    }
}
