package com.zalririx.sdk.internal.dagger;

/**
 * Builds the UserCreationAdapter from a retrofit2.z_2 instance taken from the provider.
 */
public final class HttpAdapterFactory implements xb0.d_2 {
    private final ServiceModule module;
    private final cd0.a_2 retrofitProvider;

    public HttpAdapterFactory(ServiceModule module, cd0.a_2 retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    /**
     * The provider must supply retrofit2.z_2, otherwise the cast throws here.
     */
    @Override
    public com.zalririx.sdk.internal.adapters.https.adapters.UserCreationAdapter get() {
        return provideHttpAdapter(module, (retrofit2.z_2) retrofitProvider.get());
    }

    public static HttpAdapterFactory create(ServiceModule module, cd0.a_2 retrofitProvider) {
        return new HttpAdapterFactory(module, retrofitProvider);
    }

    /**
     * The module turns the retrofit instance into the adapter. This method only forwards it.
     */
    public static com.zalririx.sdk.internal.adapters.https.adapters.UserCreationAdapter provideHttpAdapter(ServiceModule serviceModule, retrofit2.z_2 retrofit) {
        com.zalririx.sdk.internal.adapters.https.adapters.UserCreationAdapter userCreationAdapter = serviceModule.buildUserCreationAdapter(retrofit);
        // The adapter passes through Preconditions.checkNotNullFromProvides before it is returned.
        dagger.internal.Preconditions.checkNotNullFromProvides(userCreationAdapter);
        return userCreationAdapter;
    }
}
