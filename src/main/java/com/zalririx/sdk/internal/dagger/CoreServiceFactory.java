/*
 * Supplies an AtomicFlag from the module's provideBypassLog. It has no provider dependencies, so
 * get() only calls the static method with the stored module.
 */
package com.zalririx.sdk.internal.dagger;

import dagger.internal.Preconditions;
import app.util.concurrent.AtomicFlag;

public final class CoreServiceFactory implements dagger.internal.Factory {
    private final ServiceModule module;

    public CoreServiceFactory(ServiceModule appModule) {
        this.module = appModule;
    }

    public static CoreServiceFactory create(ServiceModule appModule) {
        return new CoreServiceFactory(appModule);
    }

    /**
     * The result goes through Preconditions.checkNotNullFromProvides before it is returned.
     */
    public static AtomicFlag provideCoreService(ServiceModule appModule) {
        AtomicFlag atomicFlag = appModule.provideBypassLog();
        Preconditions.checkNotNullFromProvides(atomicFlag);
        return atomicFlag;
    }

    @Override
    public AtomicFlag get() {
        // Each call asks the module again, so whether callers share one flag depends on what
        // provideBypassLog returns.
        return provideCoreService(this.module);
    }
}
