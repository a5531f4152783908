/*
 * Dagger factory for CompanionData. One shared factory instance, reached through getInstance,
 * builds a new CompanionData on every get or createData call, so callers never share a data
 * object.
 */
package com.zalririx.sdk.internal.services.companion.data;

import dagger.internal.Factory;

public final class CompanionDataProvider implements Factory {

  public static CompanionDataProvider getInstance() {
    return Holder.instance();
  }

  public static CompanionData createData() {
    return new CompanionData();
  }

  @Override
  public CompanionData get() {
    return createData();
  }

  public abstract static class Holder {
    private static final CompanionDataProvider INSTANCE = new CompanionDataProvider();

    public static CompanionDataProvider instance() {
      return INSTANCE;
    }
  }

}
