package com.zalririx.sdk.internal.dagger;

import com.zalririx.sdk.internal.adapters.https.adapters.UserHttpAdapter;
import retrofit2.Retrofit;

/**
 * Builds the UserHttpAdapter from whichever Retrofit instance is bound to retrofitProvider.
 */
public final class UserAdapterFactory implements xb0.d_2 {
  private final ServiceModule component;

  private final cd0.a_2 retrofitProvider;

  public UserAdapterFactory(ServiceModule component, cd0.a_2 retrofitProvider) {
    this.component = component;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public UserHttpAdapter get() {
    // The provider must yield a Retrofit instance, or this cast throws ClassCastException.
    return provide(component, (Retrofit) retrofitProvider.get());
  }

  public static UserAdapterFactory create(ServiceModule component,
      cd0.a_2 retrofitProvider) {
    return new UserAdapterFactory(component, retrofitProvider);
  }

  /**
   * The adapter comes from the given Retrofit, so it uses whatever setup that instance carries.
   */
  public static UserHttpAdapter provide(ServiceModule component,
      Retrofit retrofit) {
    UserHttpAdapter userHttpAdapter = component.provideUserHttpAdapter(retrofit);
    dagger.internal.Preconditions.checkNotNullFromProvides(userHttpAdapter);
    return userHttpAdapter;
  }
}
