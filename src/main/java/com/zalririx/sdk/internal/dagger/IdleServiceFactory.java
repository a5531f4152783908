package com.zalririx.sdk.internal.dagger;

import com.zalririx.sdk.internal.os.SystemEnvironment;
import com.zalririx.sdk.internal.services.ServiceContext;
import com.zalririx.sdk.internal.services.idle.IdleDetector;

/**
 * Builds the IdleDetector from a ServiceContext and a SystemEnvironment.
 */
public final class IdleServiceFactory implements xb0.d_2 {
  private final ServiceModule component;

  private final cd0.a_2 dependencyProvider;

  private final cd0.a_2 dependencyProvider2;

  public IdleServiceFactory(ServiceModule component,
      cd0.a_2 dependencyProvider,
      cd0.a_2 dependencyProvider2) {
    this.component = component;
    this.dependencyProvider = dependencyProvider;
    this.dependencyProvider2 = dependencyProvider2;
  }

  @Override
  public IdleDetector get() {
    // The first provider must yield a ServiceContext and the second a SystemEnvironment. Swapping
    // their bindings makes a cast throw.
    return provide(component, (ServiceContext) dependencyProvider.get(), (SystemEnvironment) dependencyProvider2.get());
  }

  public static IdleServiceFactory create(ServiceModule component,
      cd0.a_2 dependencyProvider,
      cd0.a_2 dependencyProvider2) {
    return new IdleServiceFactory(component, dependencyProvider, dependencyProvider2);
  }

  /**
   * The module method is named provideIdleMonitor, but it returns an IdleDetector. The IdleMonitor
   * type comes from provideIdleAnalyticsMonitor.
   */
  public static IdleDetector provide(ServiceModule component,
      ServiceContext dependency, SystemEnvironment dependency2) {
    IdleDetector idleDetector = component.provideIdleMonitor(dependency, dependency2);
    dagger.internal.Preconditions.checkNotNullFromProvides(idleDetector);
    return idleDetector;
  }
}
