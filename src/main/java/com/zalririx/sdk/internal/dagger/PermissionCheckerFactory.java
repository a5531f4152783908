/*
 * Supplies a BluetoothPermissionChecker built by the module's provideBluetoothChecker from a
 * single Context provider. get() reads the Context, casts it and delegates to the static
 * providePermissionChecker, which throws if the module returns null.
 */
package com.zalririx.sdk.internal.dagger;

import android.content.Context;

import dagger.internal.Preconditions;
import com.zalririx.sdk.api.utils.BluetoothPermissionChecker;

public final class PermissionCheckerFactory implements dagger.internal.Factory {
    private final javax.inject.Provider contextProvider;
    private final ServiceModule module;

    public PermissionCheckerFactory(ServiceModule appModule, javax.inject.Provider provider) {
        this.module = appModule;
        this.contextProvider = provider;
    }

    public static PermissionCheckerFactory create(ServiceModule appModule, javax.inject.Provider provider) {
        return new PermissionCheckerFactory(appModule, provider);
    }

    /**
     * The result goes through Preconditions.checkNotNullFromProvides before it is returned. BeaconScannerFactory takes a
     * BluetoothPermissionChecker of this type.
     */
    public static BluetoothPermissionChecker providePermissionChecker(ServiceModule appModule, Context context) {
        BluetoothPermissionChecker bluetoothPermissionChecker = appModule.provideBluetoothChecker(context);
        Preconditions.checkNotNullFromProvides(bluetoothPermissionChecker);
        return bluetoothPermissionChecker;
    }

    @Override
    public BluetoothPermissionChecker get() {
        // No result is kept, so each get() reads the Context provider and calls the module again.
        // A provider that yields something other than a Context fails this cast with
        // ClassCastException.
        return providePermissionChecker(this.module, (Context) this.contextProvider.get());
    }
}
