package com.zalririx.sdk.internal.dagger;

import com.zalririx.sdk.internal.adapters.https.adapters.TransactionHttpAdapter;
import retrofit2.Retrofit;

/**
 * Abstract: only the static provide is defined here, and get() is left to subclasses.
 */
public abstract class RetrofitAdapterFactory implements xb0.d_2 {
  /**
   * Builds the TransactionHttpAdapter from the Retrofit instance that is passed in.
   */
  public static TransactionHttpAdapter provide(ServiceModule component, Retrofit retrofit) {
    TransactionHttpAdapter transactionHttpAdapter = component.provideTransactionHttpAdapter(retrofit);
    dagger.internal.Preconditions.checkNotNullFromProvides(transactionHttpAdapter);
    return transactionHttpAdapter;
  }

  @Override
  public abstract Object get();
}
