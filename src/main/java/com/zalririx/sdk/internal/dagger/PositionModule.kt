/*
 * Dagger module that builds the two location providers from shared parts: a status tracker that
 * uses the main Handler, a provider status receiver, a permission checker, and a settings checker
 * that wraps its own permission checker. Both providers get the same kinds of SyncService,
 * LocationVerifier, status listener and status observer. Only GpsLocationProvider also gets the
 * settings checker, and only GpsPositionProvider gets the coroutine dispatchers from CoreModule.
 * No method has a scope annotation, so Dagger creates a new object for every injection point.
 */
package com.zalririx.sdk.internal.dagger

import android.content.Context
import android.os.Handler
import com.zalririx.sdk.api.utils.LocationPermissionChecker
import com.zalririx.sdk.internal.services.SyncService
import com.zalririx.sdk.internal.services.position.GpsLocationProvider
import com.zalririx.sdk.internal.services.position.GpsPositionProvider
import com.zalririx.sdk.internal.services.position.LocationVerifier
import com.zalririx.sdk.internal.services.position.checks.LocationSettingsChecker
import com.zalririx.sdk.internal.services.position.status.LocationStatusTracker
import com.zalririx.sdk.internal.services.position.status.PositionStatusFlowListener
import com.zalririx.sdk.internal.services.position.status.PositionStatusObserver
import com.zalririx.sdk.internal.services.position.status.ProviderStatusReceiver
import com.zalririx.sdk.internal.utils.CoroutineDispatchers
import dagger.Module
import dagger.Provides

@Module
internal class PositionModule {
    @Provides
    fun provideLocationStatusHandler(context: Context, handler: Handler): PositionStatusFlowListener {
        // LocationStatusTracker receives the Handler from CoreModule, which is bound to the main
        // looper.
        return LocationStatusTracker(context, handler)
    }

    @Provides
    fun provideLocationSettingsChangeHandler(context: Context): PositionStatusObserver {
        return ProviderStatusReceiver(context)
    }

    @Provides
    fun providePlayServicesPositionProvider(
        context: Context,
        serverClock: SyncService,
        locationVerifier: LocationVerifier,
        locationPermissionChecker: LocationPermissionChecker,
        locationSettingsChecker: LocationSettingsChecker,
        locationStatusHandler: PositionStatusFlowListener,
        locationSettingsChangeHandler: PositionStatusObserver,
    ): GpsLocationProvider {
        // The status listener and observer bindings are unscoped, so this provider gets its own
        // instances of both, separate from those given to GpsPositionProvider.
        return GpsLocationProvider(
            context,
            serverClock,
            locationVerifier,
            locationPermissionChecker,
            locationSettingsChecker,
            locationStatusHandler,
            locationSettingsChangeHandler
        )
    }

    @Provides
    fun provideGpsPositionProvider(
        context: Context,
        serverClock: SyncService,
        locationVerifier: LocationVerifier,
        locationPermissionChecker: LocationPermissionChecker,
        locationStatusHandler: PositionStatusFlowListener,
        locationSettingsChangeHandler: PositionStatusObserver,
        dispatcherProvider: CoroutineDispatchers,

        ): GpsPositionProvider {
        // Unlike the provider above, this one receives CoroutineDispatchers and no
        // LocationSettingsChecker.
        return GpsPositionProvider(
            context,
            serverClock,
            locationVerifier,
            locationPermissionChecker,
            locationStatusHandler,
            locationSettingsChangeHandler,
            dispatcherProvider
        )
    }

    @Provides
    fun provideLocationPermissionChecker(context: Context): LocationPermissionChecker {
        return LocationPermissionChecker(context)
    }

    @Provides
    fun provideLocationSettingsChecker(
        permissionChecker: LocationPermissionChecker,
        context: Context
    ): LocationSettingsChecker {
        // Dagger calls provideLocationPermissionChecker again here, so this checker wraps a
        // different LocationPermissionChecker from the one passed to the providers.
        return LocationSettingsChecker(permissionChecker, context)
    }
}
