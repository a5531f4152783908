/*
 * Declares the no-argument accessors through which SDK code obtains its configured objects:
 * parameters and their storage, HTTP pieces such as interceptors, the OkHttp Dispatcher and the
 * request builder, and the tracking, position, scheduling, telemetry, session and user services.
 * Each method takes no arguments and returns one object. The interface does not state whether
 * repeated calls return the same instance.
 */
package com.zalririx.sdk.internal.dagger;

import com.zalririx.sdk.api.oidc.OpenIDConnectMigrationSupport;
import com.zalririx.sdk.api.services.HistoricalDataProvider;
import com.zalririx.sdk.api.services.User;
import com.zalririx.sdk.api.services.authentication.UnauthorizedContext;
import com.zalririx.sdk.api.services.beout.BeOutService;
import com.zalririx.sdk.api.services.companion.CompanionManager;
import com.zalririx.sdk.api.services.customerCare.CustomerCareProvider;
import com.zalririx.sdk.internal.domains.ZalririxSdkParameters;
import com.zalririx.sdk.internal.domains.ZalririxSdkParametersStorage;

import kotlin.jvm.functions.Function1;

import okhttp3.Dispatcher;

public interface SdkComponent {
    ZalririxSdkParametersStorage parametersStorage();

    HistoricalDataProvider historicalDataProvider();

    com.zalririx.sdk.internal.services.monitor.MonitorRegistry monitor();

    BeOutService beOutService();

    com.zalririx.sdk.internal.services.beout.BeOutController beOutController();

    com.zalririx.sdk.internal.adapters.https.interceptors.HeadersInterceptor interceptorFactory();

    OpenIDConnectMigrationSupport oidcMigration();

    /**
     * workScheduler() and scheduler() share the Scheduler return type; nothing here says whether
     * they yield the same object.
     */
    com.zalririx.sdk.internal.services.scheduling.Scheduler workScheduler();

    com.zalririx.sdk.internal.services.tracking.flushing.workmanager.FlushWorkScheduler flushWorker();

    com.zalririx.sdk.internal.services.scheduling.Scheduler scheduler();

    com.zalririx.sdk.internal.services.tracking.flushing.TrackerFlusher flushManager();

    Dispatcher httpDispatcher();

    com.zalririx.sdk.internal.adapters.https.adapters.AppSettingsAdapter serializers();

    com.zalririx.sdk.internal.services.position.PositionProvider positionManager();

    kotlinx.coroutines.CoroutineScope coroutineScope();

    com.zalririx.sdk.internal.services.tracking.NotReadyReasonResolver trackingService();

    CustomerCareProvider customerCare();

    ZalririxSdkParameters parameters();

    User currentUser();

    com.zalririx.sdk.internal.services.transit.TransitDataProviderImpl transitDataProvider();

    UnauthorizedContext unauthorizedContext();

    com.zalririx.sdk.internal.services.http.AuthorizedApiRequestBuilder httpClient();

    CompanionManager companionManager();

    /**
     * This is the only accessor that returns a plain String rather than a service object.
     */
    String sdkIdentifier();

    com.zalririx.sdk.internal.utils.AbstractSessionHandler sdkUtils();

    com.zalririx.sdk.internal.services.tracking.JourneyTrackingService journeyTracking();

    /**
     * Returns the raw Function1 type, so its argument and result types are not checked at compile
     * time.
     */
    Function1 eventHandler();

    com.zalririx.sdk.internal.services.station.StationManager stationRepository();

    com.zalririx.sdk.internal.telemetry.TelemetryFlusher telemetryReporter();

    com.zalririx.sdk.internal.telemetry.TelemetrySubmitter telemetryRecorder();

    com.zalririx.sdk.internal.adapters.https.interceptors.UserAgentInterceptor interceptorRegistry();

    /**
     * Returns a TokenStorage under the name dispatchers, the same type the authorization and
     * session factories cast their providers to.
     */
    com.zalririx.sdk.internal.utils.TokenStorage dispatchers();

    com.zalririx.sdk.internal.services.device.LifeCycleDeviceMonitor deviceInfo();
}
