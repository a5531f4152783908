/*
 * Supplies the GpsLocationProvider built by PositionModule.providePlayServicesPositionProvider
 * from seven inputs: a Context, a SyncService, a LocationVerifier, a LocationPermissionChecker, a
 * LocationSettingsChecker, a PositionStatusFlowListener and a PositionStatusObserver. Each input
 * has its own raw provider in a final field, set once by the constructor or by create. get() reads
 * all seven in that order, casts each value and passes them to the static providePositionTracker,
 * which calls the module and null-checks the result. The factory keeps no built instance, so every
 * get() call reaches the module again.
 */
package com.zalririx.sdk.internal.dagger;

import android.content.Context;

import com.zalririx.sdk.api.utils.LocationPermissionChecker;

public final class PositionTrackerFactory implements dagger.internal.Factory {
    private final PositionModule module;
    private final javax.inject.Provider contextProvider;
    private final javax.inject.Provider sdkServiceProvider;
    /**
     * Cast in get() to LocationVerifier and passed third to the module.
     */
    private final javax.inject.Provider locationSourceProvider;
    /**
     * Cast in get() to LocationPermissionChecker.
     */
    private final javax.inject.Provider permissionCheckerProvider;
    /**
     * Cast in get() to LocationSettingsChecker.
     */
    private final javax.inject.Provider positionChecksProvider;
    /**
     * Cast to PositionStatusFlowListener, the type that PositionStatusFactory.get() returns.
     */
    private final javax.inject.Provider statusProvider;
    /**
     * Cast to PositionStatusObserver and passed as the last module argument.
     */
    private final javax.inject.Provider statusTrackerProvider;

    public PositionTrackerFactory(PositionModule module, javax.inject.Provider contextProvider, javax.inject.Provider sdkServiceProvider, javax.inject.Provider locationSourceProvider, javax.inject.Provider permissionCheckerProvider, javax.inject.Provider positionChecksProvider, javax.inject.Provider statusProvider, javax.inject.Provider statusTrackerProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.sdkServiceProvider = sdkServiceProvider;
        this.locationSourceProvider = locationSourceProvider;
        this.permissionCheckerProvider = permissionCheckerProvider;
        this.positionChecksProvider = positionChecksProvider;
        this.statusProvider = statusProvider;
        this.statusTrackerProvider = statusTrackerProvider;
    }

    @Override
    public com.zalririx.sdk.internal.services.position.GpsLocationProvider get() {
        // The casts are checked only at run time, since the providers are raw. The first provider
        // giving an unexpected type throws ClassCastException, and the remaining providers are not
        // read.
        return providePositionTracker(module, (Context) contextProvider.get(), (com.zalririx.sdk.internal.services.SyncService) sdkServiceProvider.get(), (com.zalririx.sdk.internal.services.position.LocationVerifier) locationSourceProvider.get(), (LocationPermissionChecker) permissionCheckerProvider.get(), (com.zalririx.sdk.internal.services.position.checks.LocationSettingsChecker) positionChecksProvider.get(), (com.zalririx.sdk.internal.services.position.status.PositionStatusFlowListener) statusProvider.get(), (com.zalririx.sdk.internal.services.position.status.PositionStatusObserver) statusTrackerProvider.get());
    }

    public static PositionTrackerFactory create(PositionModule module, javax.inject.Provider contextProvider, javax.inject.Provider sdkServiceProvider, javax.inject.Provider locationSourceProvider, javax.inject.Provider permissionCheckerProvider, javax.inject.Provider positionChecksProvider, javax.inject.Provider statusProvider, javax.inject.Provider statusTrackerProvider) {
        return new PositionTrackerFactory(module, contextProvider, sdkServiceProvider, locationSourceProvider, permissionCheckerProvider, positionChecksProvider, statusProvider, statusTrackerProvider);
    }

    public static com.zalririx.sdk.internal.services.position.GpsLocationProvider providePositionTracker(PositionModule positionModule, Context context, com.zalririx.sdk.internal.services.SyncService syncService, com.zalririx.sdk.internal.services.position.LocationVerifier locationVerifier, LocationPermissionChecker locationPermissionChecker, com.zalririx.sdk.internal.services.position.checks.LocationSettingsChecker locationSettingsChecker, com.zalririx.sdk.internal.services.position.status.PositionStatusFlowListener positionStatusFlowListener, com.zalririx.sdk.internal.services.position.status.PositionStatusObserver positionStatusObserver) {
        // The arguments go to the module unchanged and in the same order as this method's
        // parameters.
        com.zalririx.sdk.internal.services.position.GpsLocationProvider playServicesPositionProvider = positionModule.providePlayServicesPositionProvider(context, syncService, locationVerifier, locationPermissionChecker, locationSettingsChecker, positionStatusFlowListener, positionStatusObserver);
        // The built provider passes through Preconditions.checkNotNullFromProvides before it is returned.
        dagger.internal.Preconditions.checkNotNullFromProvides(playServicesPositionProvider);
        // Only a non-null provider reaches this return, because the check above throws
        // NullPointerException on null.
        return playServicesPositionProvider;
    }
}
