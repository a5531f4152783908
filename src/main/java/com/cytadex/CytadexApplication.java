package com.cytadex;

import api.CartApi;
import app.zensarel.purchase.ZensarelGateway;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.activations.MotConfigurationPart;
import app.analytics.ActivityAnalyticsKeys;
import app.analytics3.AnalyticsFlowSubmitter;
import app.analytics3.AnalyticsRecorder;
import app.appdata.parts.GtfsDataPart;
import app.dordenex.MetroTwitterFeedsLoader;
import app.core.AppConfig;
import app.core.CurrentActivityTracker;
import app.environment.EnvironmentState;
import app.environment.EnvironmentStateHolder;
import app.metro3.MetroAreaInfo;
import app.metro.LatestItineraryLoader;
import app.metro3.MetroContextLoader;
import app.wallet.config.TicketingConfigurationLoader;
import app.wallet.config.WalletUiConfigLoader;

import com.cytadex.app.taxi.providers.TaxiProvidersManagerLoader;
import com.cytadex.commons.appdata.AppDataManager;
import com.cytadex.app.history.TripPlanHistory;
import com.cytadex.app.resumetrip.ResumeTripNotifications;
import navigation.HistoryItemList;
import com.cytadex.network.model.ServerId;
import com.cytadex.offline.GtfsConfiguration;
import com.cytadex.request.RequestContextProvider;

import com.cytadex.app.AppLocator;
import com.cytadex.app.ContentUiState;

import com.cytadex.app.useraccount.manager.UserAccountLoader;
import config.ConfigurationPartLoader;
import kinesis.KinesisRecorderHolder;
import globals.ApplicationGlobals;
import metro.MetroDao;
import planner.TripPlannerConfiguration;
import app.mapping.OnboardingConfigPart;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Base of the app's application class: keeps the running instance for code that has no context.
 */
public abstract class CytadexApplication<G extends ApplicationGlobals, M extends MetroDao, C extends ContentUiState> extends AppLocator {

    private static volatile CytadexApplication<?, ?, ?> instance;

    /**
     * Whether the app is in use: active while one of its activities is started.
     */
    public static final State state = new State();

    /**
     * Holds the started activity, for work that has to show something over whatever is on screen.
     */
    public final CurrentActivityTracker currentActivityHolder = new CurrentActivityTracker();

    /**
     * Loads the app data parts that screens and services wait for; set in onCreate.
     */
    public AppDataManager appDataManager;

    /**
     * Gives the request context of requests made for the app rather than a screen.
     */
    public final RequestContextProvider requestContextProvider = new RequestContextProvider(this);

    /**
     * The environment the app runs in, with the type of its user (regular): the app component's
     * user repository and Kinesis configuration, and the requests that send the user type, read it.
     */
    public final EnvironmentState environmentState = new EnvironmentStateHolder();

    /**
     * The app's fixed properties (version, brand, home screen); set in onCreate.
     */
    public AppConfig appConfig;

    /**
     * The store of the metro's configuration, which upgrade steps read and drop.
     */
    public final config.ConfigurationComponent configurationComponent = new config.ConfigurationComponent();

    /**
     * The services over the user's stored data (the search history).
     */
    public final app.history.AppServices services = new app.history.AppServices();

    /**
     * Runs the user's actions (UpdateUserAction).
     */
    public final ActionExecutor actionExecutor = new ActionExecutor();

    /**
     * Records the app's analytics flows, keyed by the screens' class names; set in onCreate.
     */
    public AnalyticsRecorder analyticsRecorder;

    /**
     * Sends the analytics flows that the recorder ends; set in onCreate.
     */
    public AnalyticsFlowSubmitter analytics;

    /**
     * Flushes the records of the app's Kinesis client; set in onCreate.
     */
    public KinesisRecorderHolder kinesisRecorderHolder;

    /**
     * The local stores of the metro revisions' entities, by metro id and revision.
     */
    private final ConcurrentHashMap<Pair<ServerId, Long>, MetroDao> metroDals = new ConcurrentHashMap<>();

    /**
     * The running application; null before its onCreate.
     */
    public static CytadexApplication<?, ?, ?> getInstance() {
        return instance;
    }

    /**
     * The locator of the app-wide objects: the application itself.
     */
    public AppLocator getAppLocator() {
        return this;
    }

    /**
     * The local store of the metro revision's entities, which the metro-entities sync reads and
     * fills; one per revision while the app runs.
     */
    @NonNull
    public MetroDao getMetroDal(@NonNull ServerId metroId, long revision) {
        return metroDals.computeIfAbsent(new Pair<>(metroId, revision), key -> new MetroDao(metroId, revision));
    }

    /**
     * The local store of the given metro context's revision.
     */
    @NonNull
    public MetroDao getMetroDal(@NonNull MetroAreaInfo metroInfo) {
        return getMetroDal(metroInfo.metroId, metroInfo.revision);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        appConfig = new AppConfig(this, 0);
        appDataManager = new AppDataManager(this);
        appDataManager.registerPart("CONFIGURATION", new ConfigurationPartLoader());
        appDataManager.registerPart("MOT_SUPPORT_VALIDATOR", new MotConfigurationPart());
        appDataManager.registerPart("TICKETING_CONFIGURATION", new TicketingConfigurationLoader());
        appDataManager.registerPart("WALLET_UI_CONFIGURATION", new WalletUiConfigLoader());
        appDataManager.registerPart("GTFS_CONFIGURATION", new GtfsConfiguration.Loader());
        appDataManager.registerPart("METRO_CONTEXT", new MetroContextLoader());
        appDataManager.registerPart("GTFS_METRO_ENTITIES_LOADER", new GtfsDataPart());
        appDataManager.registerPart("LATEST_ITINERARY_CONTROLLER", new LatestItineraryLoader());
        appDataManager.registerPart("HISTORY", new TripPlanHistory.Loader());
        appDataManager.registerPart("NAVIGATION_STATE_STORE", new HistoryItemList.Loader());
        appDataManager.registerPart("TAXI_PROVIDERS_MANAGER", new TaxiProvidersManagerLoader());
        appDataManager.registerPart("TWITTER_SERVICE_ALERTS_FEEDS", new MetroTwitterFeedsLoader());
        appDataManager.registerPart("USER_ACCOUNT", new UserAccountLoader());
        appDataManager.registerPart("TRIP_PLANNER_CONFIGURATION", new TripPlannerConfiguration.Loader());
        appDataManager.registerPart("ONBOARDING_CONFIGURATION", new OnboardingConfigPart());
        analytics = new AnalyticsFlowSubmitter(this);
        analyticsRecorder = new AnalyticsRecorder(new ActivityAnalyticsKeys());
        kinesisRecorderHolder = new KinesisRecorderHolder(this);
        registerActivityLifecycleCallbacks(currentActivityHolder);
        registerActivityLifecycleCallbacks(state);
        // The in-app ticketing providers are this application's: Zensarel's, where its SDK is there.
        CartApi.INSTANCE.providers.clear();
        ZensarelGateway zensarelGateway = new ZensarelGateway();
        if (zensarelGateway.isSupported(this)) {
            CartApi.INSTANCE.providers.add(zensarelGateway);
        }
    }

    /**
     * True when the user has restricted the app's background data (data saver), so large downloads
     * wait; false before the application has started.
     */
    public static boolean isRestrictedMode() {
        ConnectivityManager connectivityManager = instance != null ? (ConnectivityManager) instance.getSystemService(CONNECTIVITY_SERVICE) : null;
        return connectivityManager != null && connectivityManager.getRestrictBackgroundStatus() == ConnectivityManager.RESTRICT_BACKGROUND_STATUS_ENABLED;
    }

    /**
     * Also answers "metro_context" with the loaded metro context part and "user_configuration" with
     * the loaded configuration part and "taxi_providers_manager" with the loaded taxi providers
     * part (null while not loaded).
     */
    @Override
    public Object getSystemService(String name) {
        if ("metro_context".equals(name)) {
            return appDataManager != null ? appDataManager.get("METRO_CONTEXT") : null;
        }
        if ("user_configuration".equals(name)) {
            return appDataManager != null ? appDataManager.get("CONFIGURATION") : null;
        }
        if ("taxi_providers_manager".equals(name)) {
            return appDataManager != null ? appDataManager.get("TAXI_PROVIDERS_MANAGER") : null;
        }
        return super.getSystemService(name);
    }

    /**
     * Restarts the app's screens on intent as {@link #startActivity(Intent, Activity, Bundle)} does,
     * in the metro that the user was moved to: its caller, the metro change's screen, has made the
     * change on the server and in the store.
     */
    public void changeMetro(@NonNull ServerId metroId, @Nullable Activity activity, @Nullable Intent intent) {
        CytadexExecutors.MAIN_THREAD.execute(() -> startActivity(intent, activity, null));
    }

    /**
     * Restarts the app's screens: the app's task is cleared and intent (the launcher's intent when
     * null) starts a new one, from activity when one is given. The loaded app data is dropped, so
     * that the new start loads it for the metro, language and revision stored now.
     */
    public void startActivity(@Nullable Intent intent, @Nullable Activity activity, @Nullable Bundle options) {
        Intent start = intent != null ? intent : getPackageManager().getLaunchIntentForPackage(getPackageName());
        if (start == null) {
            return;
        }
        for (String partId : appDataManager.loadedData.keySet()) {
            appDataManager.invalidate(partId);
        }
        start = new Intent(start).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        (activity != null ? activity : this).startActivity(start, options);
    }

    /**
     * Registers the receiver for the broadcast that an app data part has loaded.
     */
    public static void registerDataPartsLoadedReceiver(Context context, BroadcastReceiver receiver) {
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, new IntentFilter(AppDataManager.ACTION_DATA_PARTS_LOADED));
    }

    /**
     * Counts the started activities of the app.
     */
    public static final class State implements ActivityLifecycleCallbacks {

        private int startedActivities;

        /**
         * True while an activity of the app is started.
         */
        public volatile boolean isActive;

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
            isActive = ++startedActivities > 0;
            if (startedActivities == 1) {
                ResumeTripNotifications.onAppVisibilityChanged(activity, true);
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
            isActive = --startedActivities > 0;
            if (startedActivities == 0) {
                ResumeTripNotifications.onAppVisibilityChanged(activity, false);
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
