/*
 * Turns the flush-results MutableSharedFlow into a Function1 listener. get() pulls the flow from
 * its provider, casts it, and passes it through the static provide to the module's
 * provideFlushResultListener. The result is checked for null before it is returned.
 */
package com.zalririx.sdk.internal.dagger;

import kotlin.jvm.functions.Function1;

public final class FlowMapperFactory implements dagger.internal.Factory {
  private final ServiceModule component;

  private final javax.inject.Provider dependencyProvider;

  public FlowMapperFactory(ServiceModule component, javax.inject.Provider dependencyProvider) {
    this.component = component;
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public Function1 get() {
    // The raw Provider gives no compile-time type, so a provider bound to anything but a
    // MutableSharedFlow fails here with ClassCastException.
    return provide(component, (kotlinx.coroutines.flow.MutableSharedFlow) dependencyProvider.get());
  }

  public static FlowMapperFactory create(ServiceModule component,
      javax.inject.Provider dependencyProvider) {
    return new FlowMapperFactory(component, dependencyProvider);
  }

  public static Function1 provide(ServiceModule component, kotlinx.coroutines.flow.MutableSharedFlow dependency) {
    Function1 function = component.provideFlushResultListener(dependency);
    dagger.internal.Preconditions.checkNotNullFromProvides(function);
    return function;
  }
}
