/*
 * Builds the TrackerPagedAdapter from a Retrofit instance through ServiceModule and rejects a null
 * result. The class itself is abstract, so get() is left to subclasses.
 */
package com.zalririx.sdk.internal.dagger;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

import com.zalririx.sdk.internal.adapters.https.adapters.TrackerPagedAdapter;

import retrofit2.Retrofit;

public abstract class AdapterProvidesFactory implements Factory {
  public static TrackerPagedAdapter provideAdapter(ServiceModule instance, Retrofit retrofit) {
    TrackerPagedAdapter adapter = instance.provideJourneyHttpAdapter(retrofit);
    Preconditions.checkNotNull(adapter);
    return adapter;
  }

  @Override
  public abstract Object get();
}
