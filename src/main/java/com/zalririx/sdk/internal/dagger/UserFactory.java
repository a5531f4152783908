package com.zalririx.sdk.internal.dagger;

import com.zalririx.sdk.api.services.User;
import com.zalririx.sdk.internal.adapters.https.adapters.UserAdapter;
import com.zalririx.sdk.internal.services.station.StationManager;
import com.zalririx.sdk.internal.services.user.UserSetReceiver;
import com.zalririx.sdk.internal.utils.TokenStorage;

/**
 * Builds the User from the user HTTP adapter, the token storage, the user receiver and the station
 * service.
 */
public final class UserFactory implements dagger.internal.Factory {
  private final ServiceModule component;

  private final javax.inject.Provider userAdapterProvider;

  private final javax.inject.Provider tokenStorageProvider;

  private final javax.inject.Provider userReceiverProvider;

  /**
   * The name says context, but get() casts this provider's value to StationManager. The bound
   * provider must yield that type.
   */
  private final javax.inject.Provider contextProvider;

  public UserFactory(ServiceModule component, javax.inject.Provider userAdapterProvider,
      javax.inject.Provider tokenStorageProvider,
      javax.inject.Provider userReceiverProvider,
      javax.inject.Provider contextProvider) {
    this.component = component;
    this.userAdapterProvider = userAdapterProvider;
    this.tokenStorageProvider = tokenStorageProvider;
    this.userReceiverProvider = userReceiverProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public User get() {
    // Providers are read in argument order. The last cast is to StationManager, not to an Android
    // Context.
    return provide(component, (UserAdapter) userAdapterProvider.get(), (TokenStorage) tokenStorageProvider.get(), (UserSetReceiver) userReceiverProvider.get(), (StationManager) contextProvider.get());
  }

  public static UserFactory create(ServiceModule component,
      javax.inject.Provider userAdapterProvider,
      javax.inject.Provider tokenStorageProvider,
      javax.inject.Provider userReceiverProvider,
      javax.inject.Provider contextProvider) {
    return new UserFactory(component, userAdapterProvider, tokenStorageProvider, userReceiverProvider, contextProvider);
  }

  /**
   * The parameter named context is a StationManager and goes to provideUser unchanged.
   */
  public static User provide(ServiceModule component, UserAdapter userAdapter,
      TokenStorage tokenStorage, UserSetReceiver userReceiver,
      StationManager context) {
    User user = component.provideUser(userAdapter, tokenStorage, userReceiver, context);
    dagger.internal.Preconditions.checkNotNullFromProvides(user);
    return user;
  }
}
