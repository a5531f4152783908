package com.zalririx.sdk.internal.dagger;

/**
 * Builds the UserCreationAdapter from a retrofit2.Retrofit instance taken from the provider.
 */
public final class HttpAdapterFactory implements dagger.internal.Factory {
    private final ServiceModule module;
    private final javax.inject.Provider retrofitProvider;

    public HttpAdapterFactory(ServiceModule module, javax.inject.Provider retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    /**
     * The provider must supply retrofit2.Retrofit, otherwise the cast throws here.
     */
    @Override
    public com.zalririx.sdk.internal.adapters.https.adapters.UserCreationAdapter get() {
        return provideHttpAdapter(module, (retrofit2.Retrofit) retrofitProvider.get());
    }

    public static HttpAdapterFactory create(ServiceModule module, javax.inject.Provider retrofitProvider) {
        return new HttpAdapterFactory(module, retrofitProvider);
    }

    /**
     * The module turns the retrofit instance into the adapter. This method only forwards it.
     */
    public static com.zalririx.sdk.internal.adapters.https.adapters.UserCreationAdapter provideHttpAdapter(ServiceModule serviceModule, retrofit2.Retrofit retrofit) {
        com.zalririx.sdk.internal.adapters.https.adapters.UserCreationAdapter userCreationAdapter = serviceModule.provideAnonymousHttpAdapter(retrofit);
        // The adapter passes through Preconditions.checkNotNullFromProvides before it is returned.
        dagger.internal.Preconditions.checkNotNullFromProvides(userCreationAdapter);
        return userCreationAdapter;
    }
}
