package com.cytadex.app;

import android.app.Application;

import androidx.work.ListenableWorker;

import app.analytics.convert.AnalyticsManager;
import app.analytics.convert.AppComponent;
import app.analytics.convert.DefaultAnalyticsSender;
import app.analytics.convert.KinesisAnalyticsRecordFactory;
import app.analytics4.AnalyticsEventLogger;
import app.analytics4.DefaultAnalyticsManager;
import app.files.AppFileStore;
import app.kinesis.KinesisProvider;
import app.work.MapWorkerFactory;
import app.work.WorkerCreator;

import com.amazonaws.auth.AnonymousAWSCredentials;
import com.amazonaws.internal.StaticCredentialsProvider;
import com.cytadex.core.analytics.model.AnalyticsRecorderFactory;
import com.cytadex.core.aws.kinesis.KinesisConfig;
import com.cytadex.core.aws.kinesis.KinesisFlowProvider;
import com.cytadex.core.aws.kinesis.KinesisManager;
import com.google.common.collect.ImmutableSet;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.GeneratedComponent;

import dispatchers.MarketingEventDispatcher;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

import app.hilt.AppPermissionTracker;
import com.cytadex.location.LocationProvider2;

import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * The application component that GeneratedComponentApplication's component manager creates; it
 * fills in the application's injected fields and hands out the app-wide analytics objects, also
 * to EntryPoints callers.
 */
public final class AppComponentImpl implements ApplicationInjector, AppComponent, KinesisProvider, GeneratedComponent,
        FragmentGetContextFix.FragmentGetContextFixEntryPoint {

    /**
     * The worker creators by worker class name, as MapWorkerFactory looks them up.
     */
    public final Map<String, Provider<WorkerCreator<? extends ListenableWorker>>> workerCreators = new HashMap<>();

    public final Application application;

    private final AnalyticsRecorderFactory analyticsRecordFactory = new KinesisAnalyticsRecordFactory();
    private KinesisManager kinesisClient;
    private AnalyticsManager analyticsSender;
    private AnalyticsEventLogger marketingManager;
    private AppPermissionTracker appPermissionTracker;
    private LocationProvider2 locationProvider;

    /**
     * Whether the user has the premium subscription, which the Compose theme shows. No billing
     * service is part of the build, so it stays unpaid.
     */
    private final StateFlow<Boolean> isPremium = StateFlowKt.MutableStateFlow(false);

    public AppComponentImpl(Application application) {
        this.application = application;
    }

    @Override
    public void inject(CytadexAppApplication application) {
        application.workerFactory = new MapWorkerFactory(workerCreators);
    }

    @Override
    public synchronized KinesisManager getKinesisClient() {
        if (kinesisClient == null) {
            // The stream configuration comes from BaseAppKinesisConfigProvider once its
            // environment and user repositories are built here; until then no configuration is
            // emitted, and the client keeps the submitted records queued.
            KinesisFlowProvider configProvider = new KinesisFlowProvider() {
                @Override
                public Flow<KinesisConfig> getRecords() {
                    return FlowKt.emptyFlow();
                }
            };
            kinesisClient = new KinesisManager(application, new AppFileStore(application, "analytics"),
                    CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null)), Dispatchers.getDefault(),
                    Dispatchers.getIO(), new StaticCredentialsProvider(new AnonymousAWSCredentials()), configProvider);
        }
        return kinesisClient;
    }

    @Override
    public AnalyticsRecorderFactory getAnalyticsRecord() {
        return analyticsRecordFactory;
    }

    @Override
    public synchronized AnalyticsManager getAnalyticsSender() {
        if (analyticsSender == null) {
            analyticsSender = new DefaultAnalyticsSender(getKinesisClient());
        }
        return analyticsSender;
    }

    @Override
    public synchronized AnalyticsEventLogger getAnalyticsConfig() {
        if (marketingManager == null) {
            // No marketing dispatcher is in the build yet, so the set of their factories is empty.
            marketingManager = new DefaultAnalyticsManager(application,
                    ImmutableSet.<MarketingEventDispatcher.Factory<? extends MarketingEventDispatcher>>of());
        }
        return marketingManager;
    }

    @Override
    public AnalyticsEventLogger getMarketingManager() {
        return getAnalyticsConfig();
    }

    /**
     * The one permission tracker of the application, so that every screen updates the same
     * permission flows.
     */
    public synchronized AppPermissionTracker getAppPermissionTracker() {
        if (appPermissionTracker == null) {
            appPermissionTracker = new AppPermissionTracker(application);
        }
        return appPermissionTracker;
    }

    public StateFlow<Boolean> getIsPremium() {
        return isPremium;
    }

    public synchronized LocationProvider2 getLocationProvider() {
        if (locationProvider == null) {
            locationProvider = new LocationProvider2(application);
        }
        return locationProvider;
    }

    /**
     * No flag is bound, so fragments keep Hilt's default getContext behaviour.
     */
    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
        return Collections.emptySet();
    }
}
