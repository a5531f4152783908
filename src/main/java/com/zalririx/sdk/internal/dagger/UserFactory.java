package com.zalririx.sdk.internal.dagger;

import com.zalririx.sdk.api.services.User;
import com.zalririx.sdk.internal.adapters.https.adapters.UserHttpAdapter;
import com.zalririx.sdk.internal.services.station.StationService;
import com.zalririx.sdk.internal.services.user.UserReceiver;
import com.zalririx.sdk.internal.utils.TokenStorage;

/**
 * Builds the User from the user HTTP adapter, the token storage, the user receiver and the station
 * service.
 */
public final class UserFactory implements xb0.d_2 {
  private final ServiceModule component;

  private final cd0.a_2 userAdapterProvider;

  private final cd0.a_2 tokenStorageProvider;

  private final cd0.a_2 userReceiverProvider;

  /**
   * The name says context, but get() casts this provider's value to StationService. The bound
   * provider must yield that type.
   */
  private final cd0.a_2 contextProvider;

  public UserFactory(ServiceModule component, cd0.a_2 userAdapterProvider,
      cd0.a_2 tokenStorageProvider,
      cd0.a_2 userReceiverProvider,
      cd0.a_2 contextProvider) {
    this.component = component;
    this.userAdapterProvider = userAdapterProvider;
    this.tokenStorageProvider = tokenStorageProvider;
    this.userReceiverProvider = userReceiverProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public User get() {
    // Providers are read in argument order. The last cast is to StationService, not to an Android
    // Context.
    return provide(component, (UserHttpAdapter) userAdapterProvider.get(), (TokenStorage) tokenStorageProvider.get(), (UserReceiver) userReceiverProvider.get(), (StationService) contextProvider.get());
  }

  public static UserFactory create(ServiceModule component,
      cd0.a_2 userAdapterProvider,
      cd0.a_2 tokenStorageProvider,
      cd0.a_2 userReceiverProvider,
      cd0.a_2 contextProvider) {
    return new UserFactory(component, userAdapterProvider, tokenStorageProvider, userReceiverProvider, contextProvider);
  }

  /**
   * The parameter named context is a StationService and goes to provideUser unchanged.
   */
  public static User provide(ServiceModule component, UserHttpAdapter userAdapter,
      TokenStorage tokenStorage, UserReceiver userReceiver,
      StationService context) {
    User user = component.provideUser(userAdapter, tokenStorage, userReceiver, context);
    dagger.internal.Preconditions.checkNotNullFromProvides(user);
    return user;
  }
}
