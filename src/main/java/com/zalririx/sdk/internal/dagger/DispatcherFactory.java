/*
 * Obtains the OkHttp Dispatcher from a ServiceModule and fails fast on null, while get() stays
 * abstract for subclasses to implement.
 */
package com.zalririx.sdk.internal.dagger;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

import okhttp3.Dispatcher;

public abstract class DispatcherFactory implements Factory {
  public static Dispatcher provideDispatcher(ServiceModule instance) {
    Dispatcher dispatcher = instance.provideDispatcher();
    Preconditions.checkNotNull(dispatcher);
    return dispatcher;
  }

  @Override
  public abstract Object get();
}
