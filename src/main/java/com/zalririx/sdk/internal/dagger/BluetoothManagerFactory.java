package com.zalririx.sdk.internal.dagger;

import android.content.Context;

import dagger.internal.Preconditions;
import com.zalririx.sdk.internal.services.SyncService;
import com.zalririx.sdk.internal.services.bluetooth.BluetoothScanner;

/**
 * Builds a BluetoothScanner from a Context and a SyncService through
 * ServiceModule.provideBluetoothService; each get() call delegates to the module again.
 */
public final class BluetoothManagerFactory implements xb0.d_2 {
    private final cd0.a_2 contextProvider;
    private final cd0.a_2 dependencyProvider;
    private final ServiceModule module;

    /**
     * The order of the arguments matters: the first provider must yield the Context and the second
     * the SyncService, as get() casts them in that order.
     */
    public BluetoothManagerFactory(ServiceModule serviceModule, cd0.a_2 provider, cd0.a_2 provider2) {
        this.module = serviceModule;
        this.contextProvider = provider;
        this.dependencyProvider = provider2;
    }

    public static BluetoothManagerFactory create(ServiceModule serviceModule, cd0.a_2 provider, cd0.a_2 provider2) {
        return new BluetoothManagerFactory(serviceModule, provider, provider2);
    }

    /**
     * Static, so callers can build the scanner without a factory instance. The result goes through
     * Preconditions.checkNotNullFromProvides before it is returned.
     */
    public static BluetoothScanner provideBluetoothManager(ServiceModule serviceModule, Context context, SyncService syncService) {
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
