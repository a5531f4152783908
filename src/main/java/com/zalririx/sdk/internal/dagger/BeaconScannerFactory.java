package com.zalririx.sdk.internal.dagger;

import android.content.Context;

import dagger.internal.Preconditions;
import com.zalririx.sdk.api.utils.BluetoothPermissionChecker;
import com.zalririx.sdk.internal.services.beacons.BeaconScanner;
import com.zalririx.sdk.internal.services.tracking.journey.dependencies.JourneyWarnings;
import kotlinx.coroutines.CoroutineScope;

/**
 * Supplies the BeaconScanner built by AppModule.provideBeaconsFlow, which needs a Context, a g0_2
 * dispatcher, a BluetoothPermissionChecker and JourneyWarnings.
 */
public final class BeaconScannerFactory implements xb0.d_2 {
    private final cd0.a_2 contextProvider;
    private final cd0.a_2 dispatcherProvider;
    private final cd0.a_2 journeyDependenciesProvider;
    private final ServiceModule module;
    private final cd0.a_2 permissionCheckerProvider;

    /**
     * The provider order is: Context, g0_2, BluetoothPermissionChecker, JourneyWarnings.
     * journeyDependenciesProvider must yield a JourneyWarnings.
     */
    public BeaconScannerFactory(ServiceModule appModule, cd0.a_2 provider, cd0.a_2 provider2, cd0.a_2 provider3, cd0.a_2 provider4) {
        this.module = appModule;
        this.contextProvider = provider;
        this.dispatcherProvider = provider2;
        this.permissionCheckerProvider = provider3;
        this.journeyDependenciesProvider = provider4;
    }

    public static BeaconScannerFactory create(ServiceModule appModule, cd0.a_2 provider, cd0.a_2 provider2, cd0.a_2 provider3, cd0.a_2 provider4) {
        return new BeaconScannerFactory(appModule, provider, provider2, provider3, provider4);
    }

    /**
     * The dispatcher is passed through unchanged, so which dispatcher the scanner runs on is
     * chosen by whoever binds the g0_2 provider.
     */
    public static BeaconScanner provideBeaconScanner(ServiceModule appModule, Context context, CoroutineScope coroutineDispatcher, BluetoothPermissionChecker bluetoothPermissionChecker, JourneyWarnings journeyWarnings) {
        BeaconScanner beaconScanner = appModule.provideBeaconsFlow(context, coroutineDispatcher, bluetoothPermissionChecker, journeyWarnings);
        Preconditions.checkNotNullFromProvides(beaconScanner);
        return beaconScanner;
    }

    @Override
    public BeaconScanner get() {
        // A provider of the wrong type fails here with a ClassCastException.
        return provideBeaconScanner(this.module, (Context) this.contextProvider.get(), (CoroutineScope) this.dispatcherProvider.get(), (BluetoothPermissionChecker) this.permissionCheckerProvider.get(), (JourneyWarnings) this.journeyDependenciesProvider.get());
    }
}
