/*
 * Dagger module that wires the tracking services: device monitors for connectivity, power,
 * Bluetooth, activity recognition and the process lifecycle, the position stack, and the
 * authentication handler. Position data starts in the two concrete providers and a fake-provider
 * factory, which go into PositionProviderSelector. DefaultPositionProvider combines the selector
 * with station lookup, journey state, the strategy factory, telemetry, the SDK scope and a
 * state-machine callback. Several bound classes are import aliases, so the class that gets built
 * differs from the imported name. No binding is scoped, so each injection receives a new instance,
 * and the authentication binding depends on the runtime type of the injected Session.
 */
package com.zalririx.sdk.internal.dagger

import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.ProcessLifecycleOwner
import com.zalririx.sdk.api.Session
import com.zalririx.sdk.api.oidc.OpenIdConnectSession
import com.zalririx.sdk.api.services.authentication.UnauthorizedContext
import com.zalririx.sdk.api.utils.ActivityPermissionChecker
import com.zalririx.sdk.internal.UserSession
import com.zalririx.sdk.internal.domains.ZalririxSdkParameters
import com.zalririx.sdk.internal.oidc.OidcSession as InternalOpenIdSession
import com.zalririx.sdk.internal.os.AndroidManager
import com.zalririx.sdk.internal.services.SyncService
import com.zalririx.sdk.internal.services.activity.ActivityMonitor
import com.zalririx.sdk.internal.services.activity.ActivityRecognitionMonitor
import com.zalririx.sdk.internal.services.authentication.StoredTokenAuthenticator
import com.zalririx.sdk.internal.services.bluetooth.BluetoothScanner
import com.zalririx.sdk.internal.services.bluetooth.BluetoothStatusMonitor
import com.zalririx.sdk.internal.services.connectivity.ConnectivityProvider
import com.zalririx.sdk.internal.services.device.BatteryStateSource as DevicePowerMonitor
import com.zalririx.sdk.internal.services.device.LifeCycleTracker as LifeCycleDeviceObserver
import com.zalririx.sdk.internal.services.device.PowerMonitor
import com.zalririx.sdk.internal.services.oidc.OidcSessionHandler
import com.zalririx.sdk.internal.services.position.FakePositionProviderFactory
import com.zalririx.sdk.internal.services.position.GpsLocationProvider
import com.zalririx.sdk.internal.services.position.GpsPositionProvider
import com.zalririx.sdk.internal.services.position.LocationVerifier
import com.zalririx.sdk.internal.services.position.PositionProvider
import com.zalririx.sdk.internal.services.position.DefaultPositionProvider as TrackingPositionProvider
import com.zalririx.sdk.internal.services.position.accuracy.PositionProviderSelector
import com.zalririx.sdk.internal.services.position.strategy.PositionStrategyFactory
import com.zalririx.sdk.internal.services.state.JourneyStateHolder
import com.zalririx.sdk.internal.services.state.StationLookupInformer as StationLookupState
import com.zalririx.sdk.internal.stateMachine.domains.StateMachineEvent as EventListenerChange
import com.zalririx.sdk.internal.telemetry.TelemetrySubmitter
import com.zalririx.sdk.internal.utils.AbstractSessionHandler
import com.zalririx.sdk.internal.utils.CoroutineDispatchers
import com.zalririx.sdk.internal.utils.TokenStorage
import com.google.android.gms.location.ActivityRecognition
import dagger.Module
import dagger.Provides
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Responsible for creating the use-case related instances.
 */
@Module
internal class ServicesModule {

    @Provides
    fun provideJourneyStateInformer(): JourneyStateHolder {
        // This binding is unscoped, so the StationLookupInformer and DefaultPositionProvider built
        // below each get a different holder from this method.
        return JourneyStateHolder()
    }

    @Provides
    fun provideConnectivityMonitor(context: Context): ConnectivityProvider {
        return ConnectivityProvider(context)
    }

    @Provides
    fun provideDeviceInfo(context: Context, serverClock: SyncService): PowerMonitor {
        // DevicePowerMonitor is an import alias for BatteryStateSource, so BatteryStateSource is
        // the class behind the PowerMonitor binding.
        return DevicePowerMonitor(context, serverClock)
    }

    @Provides
    fun provideStationLookupInformer(
        zalririxSdkParameters: ZalririxSdkParameters,
        journeyStateInformer: JourneyStateHolder
    ): StationLookupState {
        // StationLookupState is an alias of StationLookupInformer, so any request for that type is
        // served by this constructor call.
        return StationLookupState(zalririxSdkParameters, journeyStateInformer)
    }

    @Provides
    fun provideBluetoothService(
        context: Context,
        serverClock: SyncService
    ): BluetoothScanner = BluetoothStatusMonitor(context, serverClock)

    @Provides
    fun provideFakePositionProviderFactory(
        serverClock: SyncService,
        sharedPreferences: SharedPreferences,
        context: Context,
    ): FakePositionProviderFactory {
        return FakePositionProviderFactory(
            serverClock,
            sharedPreferences,
            context,
        )
    }

    @Provides
    fun providePositionProviderFactory(
        playServicesPositionProvider: GpsLocationProvider,
        gpsPositionProvider: GpsPositionProvider,
        fakePositionProviderFactory: FakePositionProviderFactory,
    ): PositionProviderSelector {
        // PositionProviderSelector receives both concrete providers built in PositionModule plus
        // the fake factory. It is the only binding in this module that takes those providers
        // directly.
        return PositionProviderSelector(
            playServicesPositionProvider,
            gpsPositionProvider,
            fakePositionProviderFactory
        )
    }

    @Provides
    fun providePositionProvider(
        positionProviderFactory: PositionProviderSelector,
        serverClock: SyncService,
        locationVerifier: LocationVerifier,
        stationLookupInformer: StationLookupState,
        journeyStateInformer: JourneyStateHolder,
        positionStrategyHandlerFactory: PositionStrategyFactory,
        telemetryService: TelemetrySubmitter,
        sdkScope: CoroutineScope,
        stateChangeEventListener: Function1<EventListenerChange, Unit>,
    ): PositionProvider {
        // TrackingPositionProvider is an alias of DefaultPositionProvider, and it receives the
        // selector rather than a concrete provider. EventListenerChange is an alias of
        // StateMachineEvent, so the callback takes state-machine events.
        return TrackingPositionProvider(
            positionProviderFactory,
            serverClock,
            locationVerifier,
            stationLookupInformer,
            journeyStateInformer,
            positionStrategyHandlerFactory,
            telemetryService,
            sdkScope,
            stateChangeEventListener
        )
    }

    @Provides
    fun provideDeviceStateMonitor(
        serverClock: SyncService,
        coroutineScope: CoroutineScope,
        stateChangeEventListener: Function1<EventListenerChange, Unit>,
    ): com.zalririx.sdk.internal.services.device.LifeCycleDeviceMonitor {
        // LifeCycleDeviceObserver is an alias of LifeCycleTracker. The monitor is returned before
        // the launched coroutine runs, so it starts observing only when the main dispatcher runs
        // the job. When the observer is added, the lifecycle replays events up to the current
        // process state.
        return LifeCycleDeviceObserver(serverClock, stateChangeEventListener).also { monitor ->
            // The process lifecycle observer has to be registered on the main thread
            coroutineScope.launch(Dispatchers.Main) {
                ProcessLifecycleOwner.get().lifecycle.addObserver(monitor.lifecycleObserver)
            }
        }
    }

    @Provides
    fun provideActivityRecognizer(
        context: Context,
        serverClock: SyncService
    ): ActivityMonitor {
        // The Play Services ActivityRecognition client is created here and passed to the monitor
        // together with a new ActivityPermissionChecker.
        val client = ActivityRecognition.getClient(context)
        val permissionChecker = ActivityPermissionChecker(context)
        return ActivityRecognitionMonitor(
            context,
            client,
            serverClock,
            permissionChecker
        )
    }

    @Provides
    fun provideOsInfo(context: Context): AndroidManager {
        return AndroidManager(context)
    }

    /**
     * Picks the session handler that matches the type of the given [Session].
     */
    @Provides
    fun provideAuthenticationService(
        tokenStorage: TokenStorage,
        oidcTokenStorage: TokenStorage,
        session: Session,
        unauthorizedContext: UnauthorizedContext,
        sdkScope: CoroutineScope,
        dispatcherProvider: CoroutineDispatchers,
    ): AbstractSessionHandler {

        // The branch follows the runtime type of session. An internal OidcSession gets
        // OidcSessionHandler with oidcTokenStorage and is cast to the public OpenIdConnectSession
        // type. A UserSession gets StoredTokenAuthenticator with tokenStorage. The OIDC check
        // comes first, so an object matching both types takes the OIDC branch.
        return when(session){
            is InternalOpenIdSession -> {
                OidcSessionHandler(
                    oidcTokenStorage,
                    session as OpenIdConnectSession,
                    unauthorizedContext,
                    sdkScope,
                    dispatcherProvider
                )
            }

            is UserSession ->{
                StoredTokenAuthenticator(
                    tokenStorage,
                    session,
                    unauthorizedContext,
                    sdkScope,
                    dispatcherProvider
                )
            }
            else -> {
                // Any other Session implementation makes this provider throw, so injecting
                // AbstractSessionHandler fails at runtime rather than at compile time.
                throw RuntimeException("Unexpected Session type")
            }

        }
    }
}
