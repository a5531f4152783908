/*
 * Wires a BeaconsFlow for injection. get() pulls a Context, a CoroutineScope, a
 * BluetoothPermissionChecker and JourneyWarnings from four raw providers and forwards them through
 * the static provideBeaconScanner to the module, which builds the result. The
 * BluetoothPermissionChecker taken here is the same type PermissionCheckerFactory supplies.
 */
package com.zalririx.sdk.internal.dagger;

import android.content.Context;

import dagger.internal.Preconditions;
import com.zalririx.sdk.api.utils.BluetoothPermissionChecker;
import com.zalririx.sdk.internal.services.beacons.BeaconsFlow;
import com.zalririx.sdk.internal.services.tracking.journey.dependencies.JourneyWarnings;
import kotlinx.coroutines.CoroutineScope;

/**
 * Supplies the BeaconsFlow built by AppModule.provideBeaconsFlow, which needs a Context, a g0_2
 * dispatcher, a BluetoothPermissionChecker and JourneyWarnings.
 */
public final class BeaconScannerFactory implements dagger.internal.Factory {
    private final javax.inject.Provider contextProvider;
    private final javax.inject.Provider dispatcherProvider;
    private final javax.inject.Provider journeyDependenciesProvider;
    private final ServiceModule module;
    private final javax.inject.Provider permissionCheckerProvider;

    /**
     * Arguments map by position: provider to the Context, provider2 to the CoroutineScope,
     * provider3 to the BluetoothPermissionChecker and provider4 to JourneyWarnings. Swapping two
     * would only show up as a ClassCastException in get().
     */
    public BeaconScannerFactory(ServiceModule appModule, javax.inject.Provider provider, javax.inject.Provider provider2, javax.inject.Provider provider3, javax.inject.Provider provider4) {
        this.module = appModule;
        this.contextProvider = provider;
        this.dispatcherProvider = provider2;
        this.permissionCheckerProvider = provider3;
        this.journeyDependenciesProvider = provider4;
    }

    public static BeaconScannerFactory create(ServiceModule appModule, javax.inject.Provider provider, javax.inject.Provider provider2, javax.inject.Provider provider3, javax.inject.Provider provider4) {
        return new BeaconScannerFactory(appModule, provider, provider2, provider3, provider4);
    }

    public static BeaconsFlow provideBeaconScanner(ServiceModule appModule, Context context, CoroutineScope coroutineDispatcher, BluetoothPermissionChecker bluetoothPermissionChecker, JourneyWarnings journeyWarnings) {
        BeaconsFlow beaconScanner = appModule.provideBeaconsFlow(context, coroutineDispatcher, bluetoothPermissionChecker, journeyWarnings);
        // Throws NullPointerException if the module yields null, so a missing BeaconsFlow fails
        // here instead of at its first use.
        Preconditions.checkNotNullFromProvides(beaconScanner);
        return beaconScanner;
    }

    @Override
    public BeaconsFlow get() {
        return provideBeaconScanner(this.module, (Context) this.contextProvider.get(), (CoroutineScope) this.dispatcherProvider.get(), (BluetoothPermissionChecker) this.permissionCheckerProvider.get(), (JourneyWarnings) this.journeyDependenciesProvider.get());
    }
}
