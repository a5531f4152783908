package com.zalririx.sdk.internal.dagger;

import android.content.Context;

import dagger.internal.Preconditions;
import com.zalririx.sdk.internal.services.SyncService;
import com.zalririx.sdk.internal.services.bluetooth.BluetoothScanner;

/**
 * Builds a BluetoothScanner from a Context and a SyncService through
 * ServicesModule.provideBluetoothService; each get() call delegates to the module again.
 */
public final class BluetoothManagerFactory implements dagger.internal.Factory {
    private final javax.inject.Provider contextProvider;
    private final javax.inject.Provider dependencyProvider;
    private final ServicesModule module;

    /**
     * The order of the arguments matters: the first provider must yield the Context and the second
     * the SyncService, as get() casts them in that order.
     */
    public BluetoothManagerFactory(ServicesModule serviceModule, javax.inject.Provider provider, javax.inject.Provider provider2) {
        this.module = serviceModule;
        this.contextProvider = provider;
        this.dependencyProvider = provider2;
    }

    public static BluetoothManagerFactory create(ServicesModule serviceModule, javax.inject.Provider provider, javax.inject.Provider provider2) {
        return new BluetoothManagerFactory(serviceModule, provider, provider2);
    }

    /**
     * Static, so callers can build the scanner without a factory instance. The result goes through
     * Preconditions.checkNotNullFromProvides before it is returned.
     */
    public static BluetoothScanner provideBluetoothManager(ServicesModule serviceModule, Context context, SyncService syncService) {
        BluetoothScanner bluetoothScanner = serviceModule.provideBluetoothService(context, syncService);
        Preconditions.checkNotNullFromProvides(bluetoothScanner);
        return bluetoothScanner;
    }

    @Override
    public BluetoothScanner get() {
        // A provider of the wrong type fails here with a ClassCastException.
        return provideBluetoothManager(this.module, (Context) this.contextProvider.get(), (SyncService) this.dependencyProvider.get());
    }
}
