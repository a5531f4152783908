/*
 * Supplies the module's flush-results MutableSharedFlow. get() goes through the static provide,
 * which calls provideFlushResultsFlow and rejects a null result.
 */
package com.zalririx.sdk.internal.dagger;

public final class FlowFactory implements dagger.internal.Factory {
  private final ServiceModule component;

  public FlowFactory(ServiceModule component) {
    this.component = component;
  }

  public static kotlinx.coroutines.flow.MutableSharedFlow provide(ServiceModule component) {
    kotlinx.coroutines.flow.MutableSharedFlow flow = component.provideFlushResultsFlow();
    // If provideFlushResultsFlow returns null, checkNotNullFromProvides throws
    // NullPointerException instead of returning it.
    dagger.internal.Preconditions.checkNotNullFromProvides(flow);
    return flow;
  }

  @Override
  public kotlinx.coroutines.flow.MutableSharedFlow get() {
    return provide(component);
  }

  public static FlowFactory create(ServiceModule component) {
    return new FlowFactory(component);
  }
}
