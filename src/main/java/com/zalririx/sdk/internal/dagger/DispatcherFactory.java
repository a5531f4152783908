package com.zalririx.sdk.internal.dagger;

import androidx.compose.foundation.text.input.internal.ProvisionChecks;

import binding.Factory;

import okhttp3.Dispatcher;

/**
 * Static helper that builds the OkHttp Dispatcher. Subclasses supply get().
 */
public abstract class DispatcherFactory implements Factory {
  public static Dispatcher provideDispatcher(ServiceModule instance) {
    Dispatcher dispatcher = instance.provideDispatcher();
    // Fails fast on a null Dispatcher.
    ProvisionChecks.checkNotNull(dispatcher);
    return dispatcher;
  }

  @Override
  public abstract Object get();
}
