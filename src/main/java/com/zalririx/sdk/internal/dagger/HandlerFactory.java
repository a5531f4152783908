/*
 * Produces an android.os.Handler by reading a Context from its provider and asking
 * CoreModule.provideMainHandler for one, with a null check on the result.
 */
package com.zalririx.sdk.internal.dagger;

import android.content.Context;
import android.os.Handler;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HandlerFactory implements Factory {
  private final CoreModule module;

  private final Provider contextProvider;

  public HandlerFactory(CoreModule module, Provider contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Handler get() {
    // The Context is fetched on every get(), so the handler is built from whatever Context the
    // provider returns at that moment.
    return provideHandler(module, (Context) contextProvider.get());
  }

  public static HandlerFactory create(CoreModule module, Provider contextProvider) {
    return new HandlerFactory(module, contextProvider);
  }

  public static Handler provideHandler(CoreModule instance, Context context) {
    Handler handler = instance.provideMainHandler(context);
    Preconditions.checkNotNull(handler);
    return handler;
  }
}
