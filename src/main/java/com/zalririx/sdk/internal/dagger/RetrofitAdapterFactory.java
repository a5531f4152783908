/*
 * Holds only the static construction of a PagedQueryAdapter from a Retrofit instance, and leaves
 * get() abstract.
 */
package com.zalririx.sdk.internal.dagger;

import com.zalririx.sdk.internal.adapters.https.adapters.PagedQueryAdapter;
import retrofit2.Retrofit;

public abstract class RetrofitAdapterFactory implements dagger.internal.Factory {
  /**
   * Builds the PagedQueryAdapter from the Retrofit instance that is passed in.
   */
  public static PagedQueryAdapter provide(ServiceModule component, Retrofit retrofit) {
    PagedQueryAdapter transactionHttpAdapter = component.provideTransactionHttpAdapter(retrofit);
    // A null adapter from provideTransactionHttpAdapter makes this throw NullPointerException.
    dagger.internal.Preconditions.checkNotNullFromProvides(transactionHttpAdapter);
    return transactionHttpAdapter;
  }

  @Override
  public abstract Object get();
}
