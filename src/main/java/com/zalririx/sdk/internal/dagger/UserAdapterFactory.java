/*
 * Supplies a UserAdapter that provideUserHttpAdapter builds from a Retrofit instance. get() reads
 * the Retrofit from its provider and casts it, then goes through the static provide, which
 * null-checks the result.
 */
package com.zalririx.sdk.internal.dagger;

import com.zalririx.sdk.internal.adapters.https.adapters.UserAdapter;
import retrofit2.Retrofit;

/**
 * Builds the UserAdapter from whichever Retrofit instance is bound to retrofitProvider.
 */
public final class UserAdapterFactory implements dagger.internal.Factory {
  private final ServiceModule component;

  private final javax.inject.Provider retrofitProvider;

  public UserAdapterFactory(ServiceModule component, javax.inject.Provider retrofitProvider) {
    this.component = component;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public UserAdapter get() {
    // Any value from the provider that is not a Retrofit throws ClassCastException here, before
    // the module is called.
    return provide(component, (Retrofit) retrofitProvider.get());
  }

  public static UserAdapterFactory create(ServiceModule component,
      javax.inject.Provider retrofitProvider) {
    return new UserAdapterFactory(component, retrofitProvider);
  }

  public static UserAdapter provide(ServiceModule component,
      Retrofit retrofit) {
    UserAdapter userHttpAdapter = component.provideUserHttpAdapter(retrofit);
    // A null adapter throws NullPointerException here instead of being returned.
    dagger.internal.Preconditions.checkNotNullFromProvides(userHttpAdapter);
    return userHttpAdapter;
  }
}
