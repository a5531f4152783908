/*
 * Supplies the AbstractSessionHandler built by ServicesModule.provideAuthenticationService from
 * six inputs: two TokenStorage values, a Session, an UnauthorizedContext, a CoroutineScope and a
 * CoroutineDispatchers. Each input comes from its own raw provider. get() reads them in that
 * order, casts them and hands them to the static provideSessionUtils, which calls the module and
 * applies the null check. The factory caches no instance, so the module is called on every get().
 */
package com.zalririx.sdk.internal.dagger;

import com.zalririx.sdk.api.Session;
import com.zalririx.sdk.api.services.authentication.UnauthorizedContext;

public final class SessionUtilsFactory implements dagger.internal.Factory {
    private final ServicesModule module;
    /**
     * Cast in get() to TokenStorage and passed as the first module argument.
     */
    private final javax.inject.Provider defaultDispatcherProvider;
    /**
     * Also cast to TokenStorage and passed second. Because both have the same type, swapping the
     * two providers would still compile, so only this order keeps each value in its parameter
     * position.
     */
    private final javax.inject.Provider ioDispatcherProvider;
    private final javax.inject.Provider sessionProvider;
    private final javax.inject.Provider unauthorizedContextProvider;
    private final javax.inject.Provider scopeProvider;
    private final javax.inject.Provider utilsProvider;

    public SessionUtilsFactory(ServicesModule module, javax.inject.Provider defaultDispatcherProvider, javax.inject.Provider ioDispatcherProvider, javax.inject.Provider sessionProvider, javax.inject.Provider unauthorizedContextProvider, javax.inject.Provider scopeProvider, javax.inject.Provider utilsProvider) {
        this.module = module;
        this.defaultDispatcherProvider = defaultDispatcherProvider;
        this.ioDispatcherProvider = ioDispatcherProvider;
        this.sessionProvider = sessionProvider;
        this.unauthorizedContextProvider = unauthorizedContextProvider;
        this.scopeProvider = scopeProvider;
        this.utilsProvider = utilsProvider;
    }

    @Override
    public com.zalririx.sdk.internal.utils.AbstractSessionHandler get() {
        // The casts are checked only at run time. A provider giving another type throws
        // ClassCastException, and the providers after it are not read.
        return provideSessionUtils(module, (com.zalririx.sdk.internal.utils.TokenStorage) defaultDispatcherProvider.get(), (com.zalririx.sdk.internal.utils.TokenStorage) ioDispatcherProvider.get(), (Session) sessionProvider.get(), (UnauthorizedContext) unauthorizedContextProvider.get(), (kotlinx.coroutines.CoroutineScope) scopeProvider.get(), (com.zalririx.sdk.internal.utils.CoroutineDispatchers) utilsProvider.get());
    }

    public static SessionUtilsFactory create(ServicesModule module, javax.inject.Provider defaultDispatcherProvider, javax.inject.Provider ioDispatcherProvider, javax.inject.Provider sessionProvider, javax.inject.Provider unauthorizedContextProvider, javax.inject.Provider scopeProvider, javax.inject.Provider utilsProvider) {
        return new SessionUtilsFactory(module, defaultDispatcherProvider, ioDispatcherProvider, sessionProvider, unauthorizedContextProvider, scopeProvider, utilsProvider);
    }

    public static com.zalririx.sdk.internal.utils.AbstractSessionHandler provideSessionUtils(ServicesModule servicesModule, com.zalririx.sdk.internal.utils.TokenStorage defaultDispatcher, com.zalririx.sdk.internal.utils.TokenStorage ioDispatcher, Session session, UnauthorizedContext unauthorizedContext, kotlinx.coroutines.CoroutineScope scope, com.zalririx.sdk.internal.utils.CoroutineDispatchers coroutineDispatchers) {
        com.zalririx.sdk.internal.utils.AbstractSessionHandler sessionHandler = servicesModule.provideAuthenticationService(defaultDispatcher, ioDispatcher, session, unauthorizedContext, scope, coroutineDispatchers);
        // The handler passes through Preconditions.checkNotNullFromProvides before it is returned.
        dagger.internal.Preconditions.checkNotNullFromProvides(sessionHandler);
        // Only a non-null handler gets here, since the check above throws NullPointerException on
        // null.
        return sessionHandler;
    }
}
