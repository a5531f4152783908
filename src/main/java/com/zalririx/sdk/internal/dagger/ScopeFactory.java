/*
 * Supplies the CoroutineScope from ServiceModule.provideSdkScope, which takes no inputs. get()
 * calls the static provideScope on every call without caching, and create wraps the constructor.
 */
package com.zalririx.sdk.internal.dagger;

public final class ScopeFactory implements dagger.internal.Factory {
    private final ServiceModule module;

    public ScopeFactory(ServiceModule module) {
        this.module = module;
    }

    public static kotlinx.coroutines.CoroutineScope provideScope(ServiceModule serviceModule) {
        kotlinx.coroutines.CoroutineScope scope = serviceModule.provideSdkScope();
        // The scope passes through Preconditions.checkNotNullFromProvides before it is returned.
        dagger.internal.Preconditions.checkNotNullFromProvides(scope);
        // Only a non-null scope reaches this return.
        return scope;
    }

    @Override
    public kotlinx.coroutines.CoroutineScope get() {
        return provideScope(module);
    }

    public static ScopeFactory create(ServiceModule module) {
        return new ScopeFactory(module);
    }
}
